// Stand-in for ShareTrace (cn.net.shoot.sharetracesdk): the install parameters found for this install.
package cn.net.shoot.sharetracesdk;

public class AppData {
    private final String paramsData;

    public AppData(String paramsData) {
        this.paramsData = paramsData;
    }

    /** The query-like parameters of the link the app was installed from, e.g. "invite_code=AB12". */
    public String getParamsData() {
        return paramsData;
    }
}

// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator): a title that reports the bounds
// of its content (e.g. its text), for indicators that wrap the content.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IMeasurablePagerTitleView extends IPagerTitleView {
    int getContentLeft();

    int getContentTop();

    int getContentRight();

    int getContentBottom();
}

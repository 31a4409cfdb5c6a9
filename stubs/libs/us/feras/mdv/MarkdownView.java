// Stand-in for MarkdownView (us.feras.mdv): a WebView that shows Markdown; the Markdown is turned
// into HTML by commonmark, the parser the served Markwon is built on.
package us.feras.mdv;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import org.commonmark.parser.Parser;
import org.commonmark.renderer.html.HtmlRenderer;

public class MarkdownView extends WebView {
    public MarkdownView(Context context) {
        super(context);
    }

    public MarkdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadMarkdown(String txt) {
        String html = HtmlRenderer.builder().build().render(Parser.builder().build().parse(txt == null ? "" : txt));
        loadDataWithBaseURL(null, "<html><body>" + html + "</body></html>", "text/html", "UTF-8", null);
    }
}

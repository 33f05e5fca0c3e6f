package ran6.fysmej6.igmtjvwamjrm.tool.activity;

/**
 * Web page type 1 (PopJumper.openWebViewByType): an external link, shown like the in-app page with
 * the page's referer passed on.
 */
public class QfqExtWebActivity extends QfqWebViewActivity {
}

package ran6.fysmej6.igmtjvwamjrm.tool.activity;

/**
 * Web page type -1 (PopJumper.openWebViewByType): a test page, opened with its page config always
 * given.
 */
public class QfqTestActivity extends QfqWebViewActivity {
}

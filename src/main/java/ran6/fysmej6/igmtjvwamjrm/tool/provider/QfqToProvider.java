package ran6.fysmej6.igmtjvwamjrm.tool.provider;

import androidx.core.content.FileProvider;

public class QfqToProvider extends FileProvider {
}

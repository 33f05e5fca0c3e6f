package ran6.nlpsw5.sspsilkvejv.util;

import androidx.core.content.FileProvider;

/**
 * 透传类
 **/
public class QfqFileProvider extends FileProvider {
}

package app.wechat.login;

/**
 * Whether the WeChat binding QfqManager runs is loading.
 */
public class LoadingState {

    public static final LoadingState INSTANCE = new LoadingState();

    public boolean loading;

    public static LoadingState getInstance() {
        return INSTANCE;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }
}

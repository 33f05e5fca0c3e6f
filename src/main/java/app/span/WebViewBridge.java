package app.span;

/**
 * A web view that can be told to load a page from any thread.
 */
public interface WebViewBridge {
    void loadPage(String url);
}

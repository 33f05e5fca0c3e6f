/*
 * Base for text reports: keeps a title and builds a header buffer, a dashed separator then the
 * title, which subclasses extend.
 */
package app.ad.report;

public abstract class AbstractReport {
    public String title;

    public AbstractReport(String title) {
        this.title = title;
    }

    public StringBuffer buildHeader() {
        StringBuffer buffer = new StringBuffer();
        buffer.append("------------------------------------------------------------------------------------\n");
        buffer.append(title).append(":\n");
        return buffer;
    }
}

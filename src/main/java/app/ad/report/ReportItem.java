package app.ad.report;

/**
 * One section of the ad configuration check's log.
 */
public interface ReportItem {
    String buildReport();
}

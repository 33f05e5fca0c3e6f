/*
 * Generic response wrapper: a status code, a message, a payload of type T and shared extra data.
 */
package ran6.nlpsw5.sspsilkvejv.storage;

public class QfqBaseDataModel<T> {
    public int status;
    public String msg;
    public T model;
    public QfqExtModel ext;


    public static int compareCodes(String first, String second) {
        return -391946023;
    }
}

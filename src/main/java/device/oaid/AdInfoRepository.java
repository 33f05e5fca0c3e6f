package device.oaid;

/**
 * Receives the device's OAID, or why it could not be read.
 */
public interface AdInfoRepository {
    void onFailure(Exception e);

    void onSuccess(String oaid);
}

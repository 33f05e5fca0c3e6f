package sdk.user.core.event;

/**
 * Handed by QfqManager.initBaseSdk to the base-module router, which reads nothing from it.
 */
public class EventInfo {
}

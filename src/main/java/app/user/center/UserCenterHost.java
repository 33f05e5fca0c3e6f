package app.user.center;

/**
 * The screen that hosts the user center, as UserCenterViewModel.setHost keeps it.
 */
public interface UserCenterHost {
}

package activitystarter;

import app.tasks.UiUtils;

/** The name ClickDispatcher2 uses for UiUtils. */
public class ActivityLauncher extends UiUtils {
}

// Stand-in for the advertising-id query (Google Play services): answers the zeroed id of limited ad tracking.
package ads;

import android.content.Context;

public final class AdIdHelper {
    public static final String LIMITED_ID = "00000000-0000-0000-0000-000000000000";
    public static String advertisingId;
    public static long lastGooglePlayTime;

    public static final class Result {
        public final Object value;

        public Result(Object value) {
            this.value = value;
        }
    }

    public static Result query(Context context) {
        return new Result(LIMITED_ID);
    }
}

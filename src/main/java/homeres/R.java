package homeres;


/**
 * Resource ids under the names the callers use; each value is the app's R id.
 */
public final class R {

    public static final class string {
        public static int select_house = com.belberio.evrotix.R.string.visitor_select_house;
    }

    public static final class id {
        public static int rb_other = com.belberio.evrotix.R.id.rb_other;
        public static int rb_repair = com.belberio.evrotix.R.id.rb_repair;
        public static int rb_move_home = com.belberio.evrotix.R.id.rb_move_home;
        public static int rb_house_service = com.belberio.evrotix.R.id.rb_house_service;
        public static int rb_friend = com.belberio.evrotix.R.id.rb_friend;
    }
}

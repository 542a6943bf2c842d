package com.solvenia.materialratedialog;

/**
 * Resource ids of this package, pinned in res/values/public.xml so they equal the app's generated
 * ids.
 */
public final class R {
    /**
     * Animation resource ids. The private constructor keeps this holder uninstantiable.
     */
    public static final class anim {
        public static final int translate_in = 2130837524;
        public static final int translate_out = 2130837525;

        private anim() {}
    }

    /**
     * Color resource ids, not ARGB values. Resolve them through the app's resources before use.
     */
    public static final class color {
        public static final int black = 2131099679;
        public static final int black_757575 = 2131099680;
        public static final int color_btn_action = 2131099701;
        public static final int gray_BDBDBD = 2131099747;
        public static final int green_009688 = 2131099750;
        public static final int green_04988A = 2131099752;
        public static final int pink_FD6376 = 2131099796;
        public static final int white = 2131099827;

        private color() {}
    }

    /**
     * Drawable resource ids for the star, checkbox and tip images. These are references, not image
     * data.
     */
    public static final class drawable {
        public static final int bg_rate_star = 2131230855;
        public static final int ic_feedback_check = 2131231027;
        public static final int ic_five_star_arrow = 2131231028;
        public static final int ic_icon_checkbox_o_md = 2131231031;
        public static final int ic_icon_checkbox_on_md = 2131231032;
        public static final int ic_rate_star = 2131231047;
        public static final int ic_rate_star_on = 2131231048;
        public static final int img_rate_tip = 2131231061;

        private drawable() {}
    }

    /**
     * View ids passed to findViewById. Each view has its own constant, so every lookup names the
     * view it wants.
     */
    public static final class id {
        public static final int btn_dialog_rate__cancel = 2131296308;
        public static final int btn_dialog_rate__cancel3 = 2131296309;
        public static final int btn_dialog_rate__cancelMarket = 2131296310;
        public static final int btn_dialog_rate__rate = 2131296311;
        public static final int btn_dialog_rate__rateMarket = 2131296312;
        public static final int btn_dialog_rate__sendFeedback = 2131296313;
        /**
         * The five star buttons and the five feedback texts each have separate ids and are not
         * derived from an index.
         */
        public static final int imb_dialog_rate__1star = 2131296405;
        public static final int imb_dialog_rate__2star = 2131296406;
        public static final int imb_dialog_rate__3star = 2131296407;
        public static final int imb_dialog_rate__4star = 2131296408;
        public static final int imb_dialog_rate__5star = 2131296409;
        public static final int lnl_dialog_rate__feedbackContainer = 2131296457;
        public static final int lnl_dialog_rate__rateContainer = 2131296458;
        public static final int lnl_dialog_rate__ratingMarketContainer = 2131296459;
        public static final int tsw_dialog_rate__textSwitch = 2131296630;
        public static final int txv_dialog_rate__feedback1 = 2131296637;
        public static final int txv_dialog_rate__feedback2 = 2131296638;
        public static final int txv_dialog_rate__feedback3 = 2131296639;
        public static final int txv_dialog_rate__feedback4 = 2131296640;
        public static final int txv_dialog_rate__feedback5 = 2131296641;

        private id() {}
    }

    public static final class layout {
        /**
         * Layout resource id for the rate dialog's content view.
         */
        public static final int dialog_rate = 2131492915;

        private layout() {}
    }

    /**
     * String resource ids for the dialog text and feedback choices. Resolve them with getString so
     * the text follows the device locale.
     */
    public static final class string {
        public static final int bad_translate = 2131689520;
        public static final int best_rank_text = 2131689531;
        public static final int close = 2131689546;
        public static final int destroy = 2131689583;
        public static final int difficult_to_use = 2131689584;
        public static final int dont_like = 2131689587;
        public static final int great = 2131689620;
        public static final int hate = 2131689621;
        public static final int i_dont_like_design = 2131689644;
        public static final int it_dont_has_feature_needed = 2131689652;
        public static final int like = 2131689655;
        public static final int normal = 2131689689;
        public static final int please_rate_google_play = 2131689718;
        public static final int please_rate_text = 2131689719;
        public static final int rate = 2131689723;
        public static final int rate_google_play = 2131689725;
        public static final int send = 2131689739;
        public static final int thank_for_your_feedback = 2131689748;
        public static final int too_complex = 2131689751;
        public static final int your_feedback_so_helpful = 2131689783;

        private string() {}
    }
}

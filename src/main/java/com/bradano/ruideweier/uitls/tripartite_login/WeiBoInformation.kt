/*
 * Mutable data holder for a user profile with one embedded post, made only of public var
 * properties with defaults and no methods. Numbers start at 0, flags at false, and strings, lists
 * and nested objects at null, so any field left unset keeps that default and readers must
 * null-check the nullable ones. StatusBean nests inside the profile, with VisibleBean and
 * CommentManageInfoBean nested in it, while InsecurityBean holds a single flag.
 */
package com.bradano.ruideweier.uitls.tripartite_login

class WeiBoInformation {
    /**
     * The numeric id is a Long, which holds ids past the Int range; idstr carries the same id as
     * text.
     */
    var id: Long = 0
    var idstr: String? = null
    var pagefriends_count: Int = 0
    var screen_name: String? = null
    var name: String? = null
    var province: String? = null
    var city: String? = null
    var location: String? = null
    var description: String? = null
    var url: String? = null
    var profile_image_url: String? = null
    var cover_image_phone: String? = null
    var profile_url: String? = null
    var domain: String? = null
    var weihao: String? = null
    var gender: String? = null
    var followers_count: Int = 0
    var friends_count: Int = 0
    var statuses_count: Int = 0
    var favourites_count: Int = 0
    var created_at: String? = null
    /**
     * For an is-prefixed Kotlin property the getter keeps the name (isLike) while the setter
     * becomes setLike; the other is-fields follow the same rule.
     */
    var isLike: Boolean = false
    var isLike_me: Boolean = false
    var isFollowing: Boolean = false
    var isAllow_all_act_msg: Boolean = false
    var isGeo_enabled: Boolean = false
    var isVerified: Boolean = false
    var verified_type: Int = 0
    var remark: String? = null
    /**
     * Stays null until assigned, like status below, so reading the nested flag needs a null check.
     */
    var insecurity: InsecurityBean? = null
    var status: StatusBean? = null
    var user_ability: Int = 0
    var ptype: Int = 0
    var isAllow_all_comment: Boolean = false
    var avatar_large: String? = null
    var avatar_hd: String? = null
    var verified_reason: String? = null
    var verified_trade: String? = null
    var verified_reason_url: String? = null
    var verified_source: String? = null
    var verified_source_url: String? = null
    var isFollow_me: Boolean = false
    var online_status: Int = 0
    var bi_followers_count: Int = 0
    var lang: String? = null
    var star: Int = 0
    var mbtype: Int = 0
    var mbrank: Int = 0
    var block_word: Int = 0
    var credit_score: Int = 0
    var block_app: Int = 0
    var vclub_member: Int = 0
    var urank: Int = 0
    var story_read_state: Int = 0

    class InsecurityBean {
        /**
         * sexual_content : false
         */
        var isSexual_content: Boolean = false
    }

    class StatusBean{
        var isFavorited: Boolean = false
        /**
         * The getter is isIsLongText but the setter is setIsLongText, by the same Kotlin rule for
         * is-prefixed names.
         */
        var isIsLongText: Boolean = false
        var isTruncated: Boolean = false
        var isIs_paid: Boolean = false
        var created_at: String? = null
        /**
         * Status ids are held as Long, like the user id above.
         */
        var id: Long = 0
        var mid: String? = null
        var idstr: String? = null
        var text: String? = null
        var textLength: Int = 0
        var source_allowclick: Int = 0
        var source_type: Int = 0
        var source: String? = null
        /**
         * Reply ids here are String? while the post id above is Long, so comparing them needs a
         * conversion.
         */
        var in_reply_to_status_id: String? = null
        var in_reply_to_user_id: String? = null
        var in_reply_to_screen_name: String? = null
        /**
         * Typed Any?, so it accepts any value and readers must check its type before use.
         */
        var geo: Any? = null
         /**
          * Star projection: elements read back as Any?, as with the other List<*> fields below,
          * unlike biz_ids which is typed List<Int>.
          */
         var pic_urls: List<*>? = null
         var reposts_count: Int = 0
         var comments_count: Int = 0
         var attitudes_count: Int = 0
         var mlevel: Int = 0
         var visible: VisibleBean? = null
        var biz_feature: Int = 0
        var biz_ids: List<Int>? = null
         var hasActionTypeCard: Int = 0
         var userType: Int = 0
         var darwin_tags: List<*>? = null
         var hot_weibo_tags: List<*>? = null
         var text_tag_tips: List<*>? = null
        var mblog_vip_type: Int = 0
        var pending_approval_count: Int = 0
        var is_show_bulletin: Int = 0
        var comment_manage_info: CommentManageInfoBean? = null
        var positive_recom_flag: Int = 0
        var gif_ids: String? = null
        var more_info_type: Int = 0

        class VisibleBean {
            /**
             * type : 10
             * list_id : 0
             */

            var type: Int = 0
            var list_id: Int = 0
        }

        class CommentManageInfoBean {
            /**
             * approval_comment_type : 0
             * comment_permission_type : -1
             */

            var approval_comment_type: Int = 0
            /**
             * Defaults to 0 even though the sample above shows -1, so an unset field cannot be
             * told apart from a real 0.
             */
            var comment_permission_type: Int = 0
        }
    }

}

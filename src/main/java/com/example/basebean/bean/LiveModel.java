/*
 * Describes one live room entry for lists and for passing between Android components. It holds
 * room text and counters, a host sub-object, a location sub-object, two lists of stream strings
 * and many int or boolean flags. writeToParcel and the Parcel constructor carry all of these in
 * one shared order, which is not the declaration order, and CREATOR rebuilds instances from it.
 * getUid derives an id by preferring the host object over the userId field. The nested LbsBean and
 * HostBean are themselves Parcelable, so they can travel inside the same parcel.
 */
package com.example.basebean.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.List;

public class LiveModel implements Parcelable {

    /*房间title类型的数据*/
    private boolean isShow;
    /**
     * Most strings start as "", so a freshly built instance returns empty text rather than null.
     * These initialisers also run in the Parcel constructor, but the reads then overwrite them, so
     * a null that was written comes back as null.
     */
    private String createTime = "";
    private String title = "";
    private String cover = "";//直播封面
    private LbsBean lbs;
    private HostBean host;
    private int admireCount;//赞数量
    private String chatRoomId = "";
    private String avRoomId = "";
    private int timeSpan;//开播时长
    /**
     * Stored as text rather than a number, so it must be parsed before any arithmetic.
     */
    private String watchCount = "";//进入直播间人数
    private String xanchor = "";//主播id
    /**
     * userId, name and group_id are public and have no default, so they are null until set; in the
     * parcel they are the second to fourth values.
     */
    public String userId;//此字段只用于关注列表
    public String name;//此字段只用于关注列表
    public String group_id;//此字段只用于关注列表
    private int level;//等级
    private String vip_level = "";
    /*直播间*/
    private List<String> steamurl;
    /**
     * Both stream lists have no default and stay null until a setter or the Parcel constructor
     * fills them.
     */
    private List<String> smallSteamurl;
    private String npi = "";
    private boolean isPlaceholder;
    private int starLevel;//星级，
    private int order_num;//在线排行榜人数
    private String sign;
    private boolean istj;// 是否是推荐
    private String distance = "";//距离
    private String guardtag = "";
    private boolean secret;//是否是加密直播
    private boolean voice;// true 代表是语音直播 false代表是视频直播
    private int is_push;//是否是横竖屏直播间 1：横屏，0：竖屏
    private String online_live = "";
    private int is_on_pk;// 1 pk 中，0 未pk
    /**
     * Unlike most neighbouring strings, accompanyDay has no default and reads as null until set;
     * the same holds for sign.
     */
    private String accompanyDay;//陪伴天数
    private int is_activity = 0;//type=4时是否在活动期间内，1为活动期间内
    private int room_type = 0;//房间类型，1幸运，2守护
    private boolean isGold = false;
    /**
     * Holds -1 until setGoldPosition runs. It is written as a plain int, so the value survives a
     * parcel round trip unchanged.
     */
    private int goldPosition = -1;
    private int red_package_num = 0;
    private String coverFrame = "";
    public static final int SUPER_LIVER = 2;//超星直播
    public static final int ANGEL_LIVER = 3;//女神直播
    public static final int CHARM_LIVER = 4;//魅力主播

    public LiveModel() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them, not in declaration order:
     * isShow first, then the three public follow-list strings, then the room data.
     */
    protected LiveModel(Parcel in) {
        // Each boolean arrives as a single byte, and any nonzero byte counts as true.
        this.isShow = in.readByte() != 0;
        this.userId = in.readString();
        this.name = in.readString();
        this.group_id = in.readString();
        this.createTime = in.readString();
        this.title = in.readString();
        this.cover = in.readString();
        // The nested class's loader is passed so the parcel can locate LbsBean and HostBean; a
        // null written by writeParcelable comes back here as null.
        this.lbs = in.readParcelable(LbsBean.class.getClassLoader());
        this.host = in.readParcelable(HostBean.class.getClassLoader());
        this.admireCount = in.readInt();
        this.chatRoomId = in.readString();
        this.avRoomId = in.readString();
        this.timeSpan = in.readInt();
        this.watchCount = in.readString();
        this.xanchor = in.readString();
        this.level = in.readInt();
        this.vip_level = in.readString();
        this.npi = in.readString();
        this.distance = in.readString();
        this.guardtag = in.readString();
        this.secret = in.readByte() != 0;
        this.voice = in.readByte() != 0;
        // createStringArrayList builds a new ArrayList, and returns null when writeStringList was
        // given null.
        this.steamurl = in.createStringArrayList();
        this.smallSteamurl = in.createStringArrayList();
        this.isPlaceholder = in.readByte() != 0;
        this.starLevel = in.readInt();
        this.sign = in.readString();
        this.istj = in.readByte() != 0;
        this.is_push = in.readInt();
        this.is_on_pk = in.readInt();
        this.order_num = in.readInt();
        this.online_live = in.readString();
        this.accompanyDay = in.readString();
        this.is_activity = in.readInt();
        this.room_type = in.readInt();
        this.isGold = in.readByte() != 0;
        this.goldPosition = in.readInt();
        this.red_package_num = in.readInt();
        // coverFrame is the last value read, matching the final write. Any new field must be
        // appended after it in both this constructor and writeToParcel.
        this.coverFrame = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the only contract the Parcel constructor follows; for example, the
        // two lists occupy the slots after voice and before isPlaceholder.
        dest.writeByte(this.isShow ? (byte) 1 : (byte) 0);
        dest.writeString(this.userId);
        dest.writeString(this.name);
        dest.writeString(this.group_id);
        dest.writeString(this.createTime);
        dest.writeString(this.title);
        dest.writeString(this.cover);
        // The nested beans are written through their own writeToParcel with the same flags; a null
        // host or lbs is allowed and is recorded as null.
        dest.writeParcelable(this.lbs, flags);
        dest.writeParcelable(this.host, flags);
        dest.writeInt(this.admireCount);
        dest.writeString(this.chatRoomId);
        dest.writeString(this.avRoomId);
        dest.writeInt(this.timeSpan);
        dest.writeString(this.watchCount);
        dest.writeString(this.xanchor);
        dest.writeInt(this.level);
        dest.writeString(this.vip_level);
        dest.writeString(this.npi);
        dest.writeString(this.distance);
        dest.writeString(this.guardtag);
        dest.writeByte(this.secret ? (byte) 1 : (byte) 0);
        dest.writeByte(this.voice ? (byte) 1 : (byte) 0);
        dest.writeStringList(this.steamurl);
        dest.writeStringList(this.smallSteamurl);
        dest.writeByte(this.isPlaceholder ? (byte) 1 : (byte) 0);
        dest.writeInt(this.starLevel);
        dest.writeString(this.sign);
        dest.writeByte(this.istj ? (byte) 1 : (byte) 0);
        dest.writeInt(this.is_push);
        dest.writeInt(this.is_on_pk);
        dest.writeInt(this.order_num);
        dest.writeString(this.online_live);
        dest.writeString(this.accompanyDay);
        dest.writeInt(this.is_activity);
        dest.writeInt(this.room_type);
        dest.writeByte(this.isGold ? (byte) 1 : (byte) 0);
        dest.writeInt(this.goldPosition);
        dest.writeInt(this.red_package_num);
        dest.writeString(this.coverFrame);
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    /**
     * Android looks up this static field by name to rebuild a LiveModel from a parcel and to
     * allocate typed arrays.
     */
    public static final Creator<LiveModel> CREATOR = new Creator<LiveModel>() {
        @Override
        public LiveModel createFromParcel(Parcel in) {
            return new LiveModel(in);
        }

        @Override
        public LiveModel[] newArray(int size) {
            return new LiveModel[size];
        }
    };

    /**
     * Resolves an id in priority order. When host is present, its uid is returned as is, even if
     * that uid is null or empty, and userId is not consulted. Only when host is null does a
     * non-empty userId win; otherwise the result is "". For example, host null and userId "42"
     * gives "42", while a host whose uid is null gives null.
     */
    public String getUid() {
        if (getHost() != null) {
            // Reads HostBean's private uid field directly, which Java allows because HostBean is
            // nested inside this class.
            return getHost().uid;
        }
        // TextUtils.isEmpty treats both null and "" as empty, so either one falls through to the
        // empty-string result.
        if (!TextUtils.isEmpty(userId)) {
            return userId;
        }
        return "";
    }

    public String getCoverFrame() {
        return coverFrame;
    }

    public void setCoverFrame(String coverFrame) {
        this.coverFrame = coverFrame;
    }

    public int getIs_activity() {
        return is_activity;
    }

    public void setIs_activity(int is_activity) {
        this.is_activity = is_activity;
    }

    public int getRoom_type() {
        return room_type;
    }

    public void setRoom_type(int room_type) {
        this.room_type = room_type;
    }

    public int getOrder_num() {
        return order_num;
    }

    public void setOrder_num(int order_num) {
        this.order_num = order_num;
    }

    public String getOnline_live() {
        return online_live;
    }

    public void setOnline_live(String online_live) {
        this.online_live = online_live;
    }

    public String getAccompanyDay() {
        return accompanyDay;
    }

    public void setAccompanyDay(String accompanyDay) {
        this.accompanyDay = accompanyDay;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public boolean isPlaceholder() {
        return isPlaceholder;
    }

    public void setPlaceholder(boolean placeholder) {
        isPlaceholder = placeholder;
    }

    public boolean isIstj() {
        return istj;
    }

    public void setIstj(boolean istj) {
        this.istj = istj;
    }

    public boolean isGold() {
        return isGold;
    }

    public void setGold(boolean gold) {
        isGold = gold;
    }

    public int getStarLevel() {
        return starLevel;
    }

    public void setStarLevel(int starLevel) {
        this.starLevel = starLevel;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public boolean isSecret() {
        return secret;
    }

    public void setSecret(boolean secret) {
        this.secret = secret;
    }

    public boolean isVoice() {
        return voice;
    }

    public void setVoice(boolean voice) {
        this.voice = voice;
    }

    public String getGuardtag() {
        return guardtag;
    }

    public void setGuardtag(String guardtag) {
        this.guardtag = guardtag;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public LbsBean getLbs() {
        return lbs;
    }

    public void setLbs(LbsBean lbs) {
        this.lbs = lbs;
    }

    /**
     * May be null; getUid checks for that before it reads the host's uid.
     */
    public HostBean getHost() {
        return host;
    }

    public void setHost(HostBean host) {
        this.host = host;
    }

    public int getAdmireCount() {
        return admireCount;
    }

    public void setAdmireCount(int admireCount) {
        this.admireCount = admireCount;
    }

    public String getChatRoomId() {
        return chatRoomId;
    }

    public void setChatRoomId(String chatRoomId) {
        this.chatRoomId = chatRoomId;
    }

    public String getAvRoomId() {
        return avRoomId;
    }

    public void setAvRoomId(String avRoomId) {
        this.avRoomId = avRoomId;
    }

    public int getTimeSpan() {
        return timeSpan;
    }

    public void setTimeSpan(int timeSpan) {
        this.timeSpan = timeSpan;
    }

    public String getWatchCount() {
        return watchCount;
    }

    public void setWatchCount(String watchCount) {
        this.watchCount = watchCount;
    }

    public String getXanchor() {
        return xanchor;
    }

    public void setXanchor(String xanchor) {
        this.xanchor = xanchor;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getVip_level() {
        return vip_level;
    }

    public void setVip_level(String vip_level) {
        this.vip_level = vip_level;
    }

    /**
     * Returns the stored list itself, so changes the caller makes also alter this model; the
     * result may be null.
     */
    public List<String> getSteamurl() {
        return steamurl;
    }

    public void setSteamurl(List<String> steamurl) {
        this.steamurl = steamurl;
    }

    public List<String> getSmallSteamurl() {
        return smallSteamurl;
    }

    public void setSmallSteamurl(List<String> smallSteamurl) {
        this.smallSteamurl = smallSteamurl;
    }

    public String getNpi() {
        return npi;
    }

    public void setNpi(String npi) {
        this.npi = npi;
    }

    public int getIs_push() {
        return is_push;
    }

    public void setIs_push(int is_push) {
        this.is_push = is_push;
    }

    public int getIs_on_pk() {
        return is_on_pk;
    }

    public void setIs_on_pk(int is_on_pk) {
        this.is_on_pk = is_on_pk;
    }

    /**
     * Returns -1 until a position has been set.
     */
    public int getGoldPosition() {
        return goldPosition;
    }

    public void setGoldPosition(int goldPosition) {
        this.goldPosition = goldPosition;
    }

    public int getRed_package_num() {
        return red_package_num;
    }

    public void setRed_package_num(int red_package_num) {
        this.red_package_num = red_package_num;
    }

    @Override
    public String toString() {
        // Includes only the fields from isShow through steamurl. Later fields such as
        // smallSteamurl, the flags and the counters do not appear, and lbs and host print through
        // their own toString.
        return "LiveModel{" +
                "isShow=" + isShow +
                ", createTime='" + createTime + '\'' +
                ", title='" + title + '\'' +
                ", cover='" + cover + '\'' +
                ", lbs=" + lbs +
                ", host=" + host +
                ", admireCount=" + admireCount +
                ", chatRoomId='" + chatRoomId + '\'' +
                ", avRoomId='" + avRoomId + '\'' +
                ", timeSpan=" + timeSpan +
                ", watchCount=" + watchCount +
                ", xanchor='" + xanchor + '\'' +
                ", level=" + level +
                ", vip_level='" + vip_level + '\'' +
                ", steamurl=" + steamurl +
                '}';
    }


    /*地点信息*/
    public static class LbsBean implements Parcelable {
        /**
         * longitude : 经度
         * latitude : 纬度
         * address : 地址
         */

        private String longitude;
        private String latitude;
        private String address;

        /**
         * LbsBean's only constructor takes a Parcel, so code outside this package and its
         * subclasses gets instances through CREATOR. It reads the three strings in the same order
         * writeToParcel writes them.
         */
        protected LbsBean(Parcel in) {
            this.longitude = in.readString();
            this.latitude = in.readString();
            this.address = in.readString();
        }

        public String getLongitude() {
            return longitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public String getLatitude() {
            return latitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        @Override
        public String toString() {
            return "LbsBean{" +
                    "longitude='" + longitude + '\'' +
                    ", latitude='" + latitude + '\'' +
                    ", address='" + address + '\'' +
                    '}';
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order longitude, latitude, address must match the Parcel constructor above.
            dest.writeString(this.longitude);
            dest.writeString(this.latitude);
            dest.writeString(this.address);
        }

        /**
         * Lets readParcelable in LiveModel rebuild the location object.
         */
        public static final Creator<LbsBean> CREATOR = new Creator<LbsBean>() {
            @Override
            public LbsBean createFromParcel(Parcel in) {
                return new LbsBean(in);
            }

            @Override
            public LbsBean[] newArray(int size) {
                return new LbsBean[size];
            }
        };
    }

    /*主播信息*/
    public static class HostBean implements Parcelable {
        /**
         * uid : 主播id
         * avatar : 头像地址
         * username : 主播昵称
         */

        private String uid;
        private String avatar;
        private String username;

        /**
         * Unlike LbsBean, HostBean has a public no-argument constructor, which leaves all three
         * strings null until they are set.
         */
        public HostBean() {
        }

        protected HostBean(Parcel in) {
            this.uid = in.readString();
            this.avatar = in.readString();
            this.username = in.readString();
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        @Override
        public String toString() {
            return "HostBean{" +
                    "uid='" + uid + '\'' +
                    ", avatar='" + avatar + '\'' +
                    ", username='" + username + '\'' +
                    '}';
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes uid, avatar and username in the order the Parcel constructor reads them; uid
            // is the value getUid returns whenever a host is present.
            dest.writeString(this.uid);
            dest.writeString(this.avatar);
            dest.writeString(this.username);
        }

        /**
         * The nested class needs its own CREATOR because LiveModel's parcel code reads hosts
         * through readParcelable.
         */
        public static final Creator<HostBean> CREATOR = new Creator<HostBean>() {
            @Override
            public HostBean createFromParcel(Parcel in) {
                return new HostBean(in);
            }

            @Override
            public HostBean[] newArray(int size) {
                return new HostBean[size];
            }
        };
    }
}

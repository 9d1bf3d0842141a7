/*
 * Carries task data: two lists of DailyTaskBean for repeating and one-time tasks, an optional card
 * record, counter and red-point ints, and a TaskTopUserInfo block of level and point figures. All
 * nested types implement Serializable like the outer class, so the tree can go through Java
 * serialization when its lists are of a serializable class. Everything is plain fields with
 * getters and setters. No method computes progress, checks flags or links the lists, so that work
 * falls to the callers.
 */
package com.example.basebean.bean;

import java.io.Serializable;
import java.util.List;

public class DailyTask implements Serializable {


    /**
     * dailyTask and onceTask share the DailyTaskBean type, so an item does not record which list
     * it came from except through its own baseAmount.
     */
    private List<DailyTaskBean> dailyTask;

    private List<DailyTaskBean> onceTask;

    private GoldAutumnCard goldenAutumnCard;

    public List<DailyTaskBean> getDailyTask() {
        return dailyTask;
    }

    public void setDailyTask(List<DailyTaskBean> dailyTask) {
        this.dailyTask = dailyTask;
    }

    public List<DailyTaskBean> getOnceTask() {
        return onceTask;
    }

    public void setOnceTask(List<DailyTaskBean> onceTask) {
        this.onceTask = onceTask;
    }

    public GoldAutumnCard getGoldenAutumnCard() {
        return goldenAutumnCard;
    }

    public void setGoldenAutumnCard(GoldAutumnCard goldenAutumnCard) {
        this.goldenAutumnCard = goldenAutumnCard;
    }

    /**
     * Card record whose int flag defaults to 0 when unset, which reads the same as the first state
     * listed below; image and href are kept as raw strings.
     */
    public static class GoldAutumnCard implements Serializable {
        /**
         * flag : 0:没有,1:服务器未到期,2:已到期,3:未开放
         * image : 图片,
         * href : 回调地址
         */

        private int flag;
        private String image;
        private String href;

        public int getFlag() {
            return flag;
        }

        public void setFlag(int flag) {
            this.flag = flag;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getHref() {
            return href;
        }

        public void setHref(String href) {
            this.href = href;
        }
    }

    /**
     * One task row. complete is a long while target is an int, so a check like complete >= target
     * widens target to long. With the sample values 25738 and 999999 that check is false and the
     * ratio is about 2.6%.
     */
    public static class DailyTaskBean implements Serializable {
        /**
         * type : shortVideo
         * complete : 25738
         * target : 999999
         * award : :zhishengling:5:福袋
         * flag : 1
         */

        private String image;   //任务图标
        private String type;    //做任务的类型   droplive:开播  live：看直播
        private long complete;  //完成的任务进度
        private int target;     //任务的总任务进度
        private String award;   //完成任务可获得的奇豆数
        /**
         * flag, addcoin, addexp, taskType and grabType start as empty strings, so unset values
         * read as empty rather than null; image, type, award and desc have no default and stay
         * null.
         */
        private String flag = ""; //是否有推荐角标   1：有   0或者空：不显示
        private String desc;    //任务描述
        private String addcoin = "";   //奇豆
        private String addexp = "";    //经验值
        /**
         * Defaults to 0 like the other ints here, so an unset status cannot be told apart from a
         * status value of 0.
         */
        private int status;     //任务的完成状态
        private int canGetAmount;   //可领取次数
        /**
         * Paired with canGetAmount by name only; the class enforces no relation such as
         * canGetAmount <= totalGetAmount.
         */
        private int totalGetAmount;
        private int baseAmount; // 1代表每日任务  0:代表一次性任务
        /**
         * Kept as a separate field; nothing in this class builds it from type and baseAmount, so
         * it holds only what is assigned to it.
         */
        private String taskType = "";  //type + baseAmount组成任务唯一标识符
        private int grabId;    //打包（组完成）：礼包ID
        private String grabType = "";   //打包（组完成）：礼包类型：prop:坐骑  frame:边框  gift：背包礼物
        private int propId;    //打包（组完成）：物品ID（坐骑、头像、间隔、背包礼物）
        private int zhishengling;  //打包 单独完成
        private boolean is_time_span;  //打包 单独完成 限时时间

        public String getAddcoin() {
            return addcoin;
        }

        public void setAddcoin(String addcoin) {
            this.addcoin = addcoin;
        }

        public String getAddexp() {
            return addexp;
        }

        public void setAddexp(String addexp) {
            this.addexp = addexp;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        /**
         * Returns the long progress; narrowing it to int truncates values above Integer.MAX_VALUE.
         */
        public long getComplete() {
            return complete;
        }

        public void setComplete(long complete) {
            this.complete = complete;
        }

        public int getTarget() {
            return target;
        }

        public void setTarget(int target) {
            this.target = target;
        }

        public String getAward() {
            return award;
        }

        public void setAward(String award) {
            this.award = award;
        }

        public String getFlag() {
            return flag;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getCanGetAmount() {
            return canGetAmount;
        }

        public void setCanGetAmount(int canGetAmount) {
            this.canGetAmount = canGetAmount;
        }

        public int getBaseAmount() {
            return baseAmount;
        }

        public void setBaseAmount(int baseAmount) {
            this.baseAmount = baseAmount;
        }

        public String getTaskType() {
            return taskType;
        }

        public void setTaskType(String taskType) {
            this.taskType = taskType;
        }

        public int getGrabId() {
            return grabId;
        }

        public void setGrabId(int grabId) {
            this.grabId = grabId;
        }

        public String getGrabType() {
            return grabType;
        }

        public void setGrabType(String grabType) {
            this.grabType = grabType;
        }

        public int getPropId() {
            return propId;
        }

        public void setPropId(int propId) {
            this.propId = propId;
        }

        public int getZhishengling() {
            return zhishengling;
        }

        public void setZhishengling(int zhishengling) {
            this.zhishengling = zhishengling;
        }

        public int getTotalGetAmount() {
            return totalGetAmount;
        }

        public void setTotalGetAmount(int totalGetAmount) {
            this.totalGetAmount = totalGetAmount;
        }
    }

    /**
     * The outer flags below are ints, not booleans, so callers test them against numbers; each
     * defaults to 0 when unset.
     */
    private int isBuyCard;
    private int isShowNewUserTask;
    private int newUserRedPoint;
    private int dailyRedPoint; // 日常任务红点
    private int hasUnGetAward; // 只要任务领取奖励
    /**
     * Starts false; it is a plain flag and nothing in this class sets it.
     */
    private boolean isOnlyRefreshHead;
    /**
     * May be null until set, so callers reading levels and points must check it first.
     */
    private TaskTopUserInfo userInfo;

    public int getIsBuyCard() {
        return isBuyCard;
    }

    public void setIsBuyCard(int isBuyCard) {
        this.isBuyCard = isBuyCard;
    }

    public int getIsShowNewUserTask() {
        return isShowNewUserTask;
    }

    public void setIsShowNewUserTask(int isShowNewUserTask) {
        this.isShowNewUserTask = isShowNewUserTask;
    }

    public int getNewUserRedPoint() {
        return newUserRedPoint;
    }

    public void setNewUserRedPoint(int newUserRedPoint) {
        this.newUserRedPoint = newUserRedPoint;
    }

    public int getDailyRedPoint() {
        return dailyRedPoint;
    }

    public void setDailyRedPoint(int dailyRedPoint) {
        this.dailyRedPoint = dailyRedPoint;
    }

    public int getHasUnGetAward() {
        return hasUnGetAward;
    }

    public void setHasUnGetAward(int hasUnGetAward) {
        this.hasUnGetAward = hasUnGetAward;
    }

    public boolean isOnlyRefreshHead() {
        return isOnlyRefreshHead;
    }

    public void setOnlyRefreshHead(boolean onlyRefreshHead) {
        isOnlyRefreshHead = onlyRefreshHead;
    }

    public TaskTopUserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(TaskTopUserInfo userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * Level and point figures as ints that default to 0. The class keeps no relation between
     * point, thisLevelPoint, thisPoint and nextLevelPoint, so any progress computed from them is
     * up to the caller.
     */
    public static class TaskTopUserInfo implements Serializable {
        private int level;
        private int point;
        private int thisLevelPoint;
        private int thisPoint;
        private int nextLevelPoint;
        private int will_up_level;
        private int is_buyCards;
        /**
         * is_max and is_buyCards are int markers like the outer flags, not booleans.
         */
        private int is_max;
        private int store_point;
        /**
         * recommend_auid and recommend_name are separate strings with no default; either may be
         * null independently of the other.
         */
        private String recommend_auid;
        private String recommend_name;

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public int getPoint() {
            return point;
        }

        public void setPoint(int point) {
            this.point = point;
        }

        public int getThisLevelPoint() {
            return thisLevelPoint;
        }

        public void setThisLevelPoint(int thisLevelPoint) {
            this.thisLevelPoint = thisLevelPoint;
        }

        public int getThisPoint() {
            return thisPoint;
        }

        public void setThisPoint(int thisPoint) {
            this.thisPoint = thisPoint;
        }

        public int getNextLevelPoint() {
            return nextLevelPoint;
        }

        public void setNextLevelPoint(int nextLevelPoint) {
            this.nextLevelPoint = nextLevelPoint;
        }

        public int getIs_buyCards() {
            return is_buyCards;
        }

        public void setIs_buyCards(int is_buyCards) {
            this.is_buyCards = is_buyCards;
        }

        public int getIs_max() {
            return is_max;
        }

        public void setIs_max(int is_max) {
            this.is_max = is_max;
        }

        public int getStore_point() {
            return store_point;
        }

        public void setStore_point(int store_point) {
            this.store_point = store_point;
        }

        public int getWill_up_level() {
            return will_up_level;
        }

        public void setWill_up_level(int will_up_level) {
            this.will_up_level = will_up_level;
        }

        public String getRecommend_auid() {
            return recommend_auid;
        }

        public void setRecommend_auid(String recommend_auid) {
            this.recommend_auid = recommend_auid;
        }

        public String getRecommend_name() {
            return recommend_name;
        }

        public void setRecommend_name(String recommend_name) {
            this.recommend_name = recommend_name;
        }
    }
}

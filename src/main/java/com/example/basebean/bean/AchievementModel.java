/*
 * Holds a user's decoration data in one tree: a container of medal items, a VIP honor record, an
 * entry-effect section with two effect lists, and top-level string fields for what is in use.
 * Every nested class, like the outer one, implements Serializable. The whole tree can therefore
 * pass through Java serialization, as long as each List it holds is itself of a serializable class
 * such as ArrayList. The classes hold plain fields with getters and setters and no logic; nothing
 * here validates, copies or defaults values beyond Java's own defaults.
 */
package com.example.basebean.bean;

import java.io.Serializable;
import java.util.List;

public class AchievementModel implements Serializable {

    /**
     * onuse : Y
     * medalsItems : {"items":[{"img":"str","onimg":"str","process":"str","medals":"str","desctxt":"str"}]}
     */

    private MedalsItemsBean medalsItems;
    private String onuse;//是否佩戴勋章
    private VipHonorBean vipHonor;
    /**
     * The field has the same name as its own nested type entryEffectList; Java keeps field and
     * type names apart, so both resolve. The accessors below spell the type as
     * AchievementModel.entryEffectList to make clear that the type, not the field, is meant.
     */
    private entryEffectList entryEffectList;
    /**
     * A String like VipHonorBean.level, so the two compare with equals rather than ==, and any
     * numeric comparison needs a parse first.
     */
    private String onuse_vip_level;

    public String getOnuse_vip_level() {
        return onuse_vip_level;
    }

    public void setOnuse_vip_level(String onuse_vip_level) {
        this.onuse_vip_level = onuse_vip_level;
    }

    public VipHonorBean getVipHonor() {
        return vipHonor;
    }

    public void setVipHonor(VipHonorBean vipHonor) {
        this.vipHonor = vipHonor;
    }

    /**
     * Returns the stored reference, not a copy, so changes made through it alter this model.
     */
    public MedalsItemsBean getMedalsItems() {
        return medalsItems;
    }

    public void setMedalsItems(MedalsItemsBean medalsItems) {
        this.medalsItems = medalsItems;
    }

    public String getOnuse() {
        return onuse;
    }

    public void setOnuse(String onuse) {
        this.onuse = onuse;
    }

    public AchievementModel.entryEffectList getEntryEffectList() {
        return entryEffectList;
    }

    public void setEntryEffectList(AchievementModel.entryEffectList entryEffectList) {
        this.entryEffectList = entryEffectList;
    }

    /**
     * Wraps the medal list in its own object, matching the nested items key in the sample above;
     * getItems returns null until a list is set.
     */
    public static class MedalsItemsBean implements Serializable {
        private List<ItemsBean> items;

        public List<ItemsBean> getItems() {
            return items;
        }

        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        /**
         * One medal entry, all strings except the isOnWeared flag. process is text here while
         * EntryEffectItem keeps its process as an int, so code shared between the two must
         * convert.
         */
        public static class ItemsBean implements Serializable {
            /**
             * img : str
             * onimg : str
             * process : str
             * medals : str
             * desctxt : str
             * new_category
             * field
             */

            private String img;
            private String onimg;
            private String process;
            private String medals;
            private String desctxt;
            private String new_category;
            private String field;
            /**
             * Starts false; only setOnWeared changes it, and nothing in these classes sets it to
             * true.
             */
            private boolean isOnWeared = false;

            public boolean isOnWeared() {
                return isOnWeared;
            }

            public void setOnWeared(boolean onWeared) {
                isOnWeared = onWeared;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getOnimg() {
                return onimg;
            }

            public void setOnimg(String onimg) {
                this.onimg = onimg;
            }

            public String getProcess() {
                return process;
            }

            public void setProcess(String process) {
                this.process = process;
            }

            public String getMedals() {
                return medals;
            }

            public void setMedals(String medals) {
                this.medals = medals;
            }

            public String getDesctxt() {
                return desctxt;
            }

            public void setDesctxt(String desctxt) {
                this.desctxt = desctxt;
            }

            public String getNew_category() {
                return new_category;
            }

            public void setNew_category(String new_category) {
                this.new_category = new_category;
            }

            public String getField() {
                return field;
            }

            public void setField(String field) {
                this.field = field;
            }
        }
    }

    /**
     * VIP honor record: level, honor, the image strings and expire_time are text. quarterly_price
     * and base_recharge are ints that read 0 when never set, which cannot be told apart from a
     * real zero.
     */
    public static class VipHonorBean implements Serializable {
        private String level;
        private String honor;

        private int quarterly_price;
        private int base_recharge;
        private String img;
        private String onimg;
        /**
         * Stored as received; no date parsing or expiry check happens in this class.
         */
        private String expire_time;
        private String keep;
        private String next;
        private String field;

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getHonor() {
            return honor;
        }

        public void setHonor(String honor) {
            this.honor = honor;
        }

        public int getQuarterly_price() {
            return quarterly_price;
        }

        public void setQuarterly_price(int quarterly_price) {
            this.quarterly_price = quarterly_price;
        }

        public int getBase_recharge() {
            return base_recharge;
        }

        public void setBase_recharge(int base_recharge) {
            this.base_recharge = base_recharge;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getOnimg() {
            return onimg;
        }

        public void setOnimg(String onimg) {
            this.onimg = onimg;
        }

        public String getExpire_time() {
            return expire_time;
        }

        public void setExpire_time(String expire_time) {
            this.expire_time = expire_time;
        }

        public String getKeep() {
            return keep;
        }

        public void setKeep(String keep) {
            this.keep = keep;
        }

        public String getNext() {
            return next;
        }

        public void setNext(String next) {
            this.next = next;
        }

        public String getField() {
            return field;
        }

        public void setField(String field) {
            this.field = field;
        }
    }

    /**
     * Entry-effect section: two lists, activ_effects and vip_effects, share the one item type
     * EntryEffectItem, alongside three int values that default to 0 when unset.
     */
    public static class entryEffectList implements Serializable {
        private List<EntryEffectItem> activ_effects;
        private List<EntryEffectItem> vip_effects;
        /**
         * An int, whereas EntryEffectItem.id is a String, so any lookup of an item by this value
         * has to convert one side first.
         */
        private int onuse_activ_effects;
        private int onuse_effects_vip_effects;
        private int switch_fans_effects;

        /**
         * Returns the list reference itself, which is null when never set, so callers iterating it
         * need to check first.
         */
        public List<EntryEffectItem> getActiv_effects() {
            return activ_effects;
        }

        public void setActiv_effects(List<EntryEffectItem> activ_effects) {
            this.activ_effects = activ_effects;
        }

        public List<EntryEffectItem> getVip_effects() {
            return vip_effects;
        }

        public void setVip_effects(List<EntryEffectItem> vip_effects) {
            this.vip_effects = vip_effects;
        }

        public int getOnuse_activ_effects() {
            return onuse_activ_effects;
        }

        public void setOnuse_activ_effects(int onuse_activ_effects) {
            this.onuse_activ_effects = onuse_activ_effects;
        }

        public int getOnuse_effects_vip_effects() {
            return onuse_effects_vip_effects;
        }

        public void setOnuse_effects_vip_effects(int onuse_effects_vip_effects) {
            this.onuse_effects_vip_effects = onuse_effects_vip_effects;
        }

        public int getSwitch_fans_effects() {
            return switch_fans_effects;
        }

        public void setSwitch_fans_effects(int switch_fans_effects) {
            this.switch_fans_effects = switch_fans_effects;
        }
    }

    /**
     * One entry effect, used in both lists of entryEffectList: a name, three separate asset
     * strings (img, mp4, svga) any of which may be null, status text and an int progress.
     */
    public static class EntryEffectItem implements Serializable {

        /**
         * id : 1
         * effects_name : 喜庆
         * get_type : 1
         * status : ac_on
         */

        private String id;
        private String effects_name;
        private String img;
        private String mp4;
        private String svga;
        private String get_type;
        private String status;
        /**
         * Stored as a plain string; nothing here interprets it as a time.
         */
        private String last_time;
        private int process;

        /**
         * Starts false; only setWear changes it, and no code in these classes derives it from
         * other fields such as status.
         */
        private boolean isWear;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getEffects_name() {
            return effects_name;
        }

        public void setEffects_name(String effects_name) {
            this.effects_name = effects_name;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getMp4() {
            return mp4;
        }

        public void setMp4(String mp4) {
            this.mp4 = mp4;
        }

        public String getSvga() {
            return svga;
        }

        public void setSvga(String svga) {
            this.svga = svga;
        }

        public String getGet_type() {
            return get_type;
        }

        public void setGet_type(String get_type) {
            this.get_type = get_type;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getLast_time() {
            return last_time;
        }

        public void setLast_time(String last_time) {
            this.last_time = last_time;
        }

        public int getProcess() {
            return process;
        }

        public void setProcess(int process) {
            this.process = process;
        }

        public boolean isWear() {
            return isWear;
        }

        public void setWear(boolean wear) {
            isWear = wear;
        }
    }
}

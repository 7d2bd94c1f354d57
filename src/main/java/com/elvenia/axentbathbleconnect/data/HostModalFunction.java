/*
 * Describes one host model: an int id, a model string and a FunctionListBean that groups feature
 * flags and function lists in nested beans. The static getCurrentFunctionList reads
 * MyApplication's shared functionList and currentFunction to pick the lists for an id; the other
 * members only hold values. Inside this class the nested FunctionListBean shadows the top-level
 * data.FunctionListBean of the same name, so getFunctionList and getCurrentFunctionList use the
 * nested type.
 */
package com.elvenia.axentbathbleconnect.data;

import com.elvenia.axentbathbleconnect.MyApplication;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HostModalFunction {

    // Finds the function list for the given model id; falls back to the first entry
    // when nothing matches and no current function is set.
    public static FunctionListBean getCurrentFunctionList(int functionCode){
        // Stays null unless a match or the fallback below assigns it, and null is what the caller
        // then receives.
        FunctionListBean functionListBean = null;
        // The result reflects whatever the shared application state holds at the moment of the
        // call.
        MyApplication myApplication = MyApplication.getInstance();
        ArrayList<HostModalFunction> list = myApplication.functionList;
        // Linear scan in list order; the first entry whose id equals functionCode wins and the
        // loop stops, so with duplicate ids later entries are never used. The list must be
        // non-null or the for-each throws NullPointerException.
        for (HostModalFunction hostModalFunction : list) {
            if (hostModalFunction.id == functionCode) {
                functionListBean = hostModalFunction.getFunctionList();
                break;
            }
        }
        // The fallback needs a non-empty list and a null currentFunction; a matching entry whose
        // functionList is null also lands here. Example: ids [3, 7], functionCode 5,
        // currentFunction null gives entry 3's lists; the same input with currentFunction set
        // returns null.
        if (functionListBean == null && list.size() != 0 && myApplication.currentFunction == null) {
            functionListBean = list.get(0).getFunctionList();
        }
        return functionListBean;
    }
    /**
     * Compared with functionCode in getCurrentFunctionList; 0 until set.
     */
    private int id;
    private String model;
    private FunctionListBean functionList;

    /**
     * May return null, which getCurrentFunctionList treats the same as no match.
     */
    public FunctionListBean getFunctionList() {
        return functionList;
    }

    public int getId() {
        return id;
    }

    public String getModel() {
        return model;
    }

    public void setFunctionList(FunctionListBean functionList) {
        this.functionList = functionList;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public static class FunctionListBean {
        /**
         * Every bean and list here stays null until set, so callers of each getter must handle
         * null.
         */
        private MoreSettingBean moreSetting;
        private OtherBean other;
        private WashFunctionBean washFunction;
        private List<FunctionBean> function;
        private List<FunctionBean> setting;
        private List<FunctionSettingBean> functionSetting;
        private List<MaintainBean> maintain;

        public List<FunctionBean> getFunction() {
            return function;
        }

        public List<FunctionSettingBean> getFunctionSetting() {
            return functionSetting;
        }

        public List<MaintainBean> getMaintain() {
            return maintain;
        }

        public MoreSettingBean getMoreSetting() {
            return moreSetting;
        }

        public OtherBean getOther() {
            return other;
        }

        public List<FunctionBean> getSetting() {
            return setting;
        }

        public WashFunctionBean getWashFunction() {
            return washFunction;
        }

        public void setFunction(List<FunctionBean> function) {
            this.function = function;
        }

        public void setFunctionSetting(List<FunctionSettingBean> functionSetting) {
            this.functionSetting = functionSetting;
        }

        public void setMaintain(List<MaintainBean> maintain) {
            this.maintain = maintain;
        }

        public void setMoreSetting(MoreSettingBean moreSetting) {
            this.moreSetting = moreSetting;
        }

        public void setOther(OtherBean other) {
            this.other = other;
        }

        public void setSetting(List<FunctionBean> setting) {
            this.setting = setting;
        }

        public void setWashFunction(WashFunctionBean washFunction) {
            this.washFunction = washFunction;
        }

        /**
         * Three independent flags, all false until set; nothing here ties them together.
         */
        public static class MoreSettingBean {
            private boolean nfc;
            private boolean oneSet;
            private boolean rcOta;

            public boolean isNfc() {
                return nfc;
            }

            public boolean isOneSet() {
                return oneSet;
            }

            public boolean isRcOta() {
                return rcOta;
            }

            public void setNfc(boolean nfc) {
                this.nfc = nfc;
            }

            public void setOneSet(boolean oneSet) {
                this.oneSet = oneSet;
            }

            public void setRcOta(boolean rcOta) {
                this.rcOta = rcOta;
            }
        }

        /**
         * Only this nested bean implements Serializable, so it can go through Java serialization
         * on its own; the enclosing FunctionListBean and HostModalFunction do not implement it.
         */
        public static class OtherBean implements Serializable {
            private boolean hasFlip;
            private boolean hasAutoSeat;
            private boolean hasWash;
            private boolean syncToKnob;
            private boolean autoHalfFlush;

            public boolean isAutoHalfFlush() {
                return autoHalfFlush;
            }

            public boolean isHasAutoSeat() {
                return hasAutoSeat;
            }

            public boolean isHasFlip() {
                return hasFlip;
            }

            public boolean isHasWash() {
                return hasWash;
            }

            public boolean isSyncToKnob() {
                return syncToKnob;
            }

            public void setAutoHalfFlush(boolean autoHalfFlush) {
                this.autoHalfFlush = autoHalfFlush;
            }

            public void setHasAutoSeat(boolean hasAutoSeat) {
                this.hasAutoSeat = hasAutoSeat;
            }

            public void setHasFlip(boolean hasFlip) {
                this.hasFlip = hasFlip;
            }

            public void setHasWash(boolean hasWash) {
                this.hasWash = hasWash;
            }


            public void setSyncToKnob(boolean syncToKnob) {
                this.syncToKnob = syncToKnob;
            }
        }

        /**
         * Eight independent wash-related switches; each defaults to false, so a value that was
         * never set reads as not present.
         */
        public static class WashFunctionBean {
            private boolean threeGear;
            private boolean strongWash;
            private boolean ecoFlush;
            private boolean moveDry;
            private boolean dry;
            private boolean flush;
            private boolean massageD;
            private boolean massage;

            public boolean isDry() {
                return dry;
            }

            public boolean isEcoFlush() {
                return ecoFlush;
            }

            public boolean isFlush() {
                return flush;
            }

            public boolean isMassage() {
                return massage;
            }

            public boolean isMassageD() {
                return massageD;
            }

            public boolean isMoveDry() {
                return moveDry;
            }

            public boolean isStrongWash() {
                return strongWash;
            }

            public boolean isThreeGear() {
                return threeGear;
            }

            public void setDry(boolean dry) {
                this.dry = dry;
            }

            public void setEcoFlush(boolean ecoFlush) {
                this.ecoFlush = ecoFlush;
            }

            public void setFlush(boolean flush) {
                this.flush = flush;
            }

            public void setMassage(boolean massage) {
                this.massage = massage;
            }

            public void setMassageD(boolean massageD) {
                this.massageD = massageD;
            }

            public void setMoveDry(boolean moveDry) {
                this.moveDry = moveDry;
            }

            public void setStrongWash(boolean strongWash) {
                this.strongWash = strongWash;
            }

            public void setThreeGear(boolean threeGear) {
                this.threeGear = threeGear;
            }
        }

        /**
         * Pairs a function string with an int resourceId; distinct from
         * data.FunctionListBean.FunctionBean, whose field is named resouceId.
         */
        public static class FunctionBean {
            private int resourceId;
            private String function;

            public String getFunction() {
                return function;
            }

            public int getResourceId() {
                return resourceId;
            }

            public void setFunction(String function) {
                this.function = function;
            }

            public void setResourceId(int resourceId) {
                this.resourceId = resourceId;
            }
        }

        /**
         * Like FunctionBean but with an int type in place of a resource id; type is 0 until set
         * and its values are not checked here.
         */
        public static class FunctionSettingBean {
            private String function;
            private int type;

            public String getFunction() {
                return function;
            }

            public int getType() {
                return type;
            }

            public void setFunction(String function) {
                this.function = function;
            }

            public void setType(int type) {
                this.type = type;
            }
        }

        /**
         * Carries only a function string, null until set.
         */
        public static class MaintainBean {
            private String function;

            public String getFunction() {
                return function;
            }

            public void setFunction(String function) {
                this.function = function;
            }
        }
    }
}

/*
 * Models one step of a visit template together with the process it runs, as a chain of
 * Serializable classes: a VisitTemplateDetail holds a ProcessBean, which holds an ExtParamsBean
 * and an InspectTemplateBean. ProcessBean and the two beans inside it are non-static inner
 * classes. Each instance of them can therefore be created only from an instance of its enclosing
 * class, and it keeps a hidden reference to that instance. Apart from the runtime Exec flag, every
 * field is a plain value with a getter and setter and no checks. toString descends the chain, so
 * one call shows a step with its process and parameters.
 */
package com.telvolia.ylmc.model.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class VisitTemplateDetail implements Serializable {
    /**
     * Null until setProcess is called; toString then prints Process=null.
     */
    private ProcessBean Process=null;
    private int SortID;
    /**
     * Defaults to false, and SortID defaults to 0; nothing here orders steps by SortID.
     */
    private boolean CanSkip=false;
    private String Remark;

    public ProcessBean getProcess() {
        return Process;
    }

    /**
     * Transient, so Java serialization skips it and a deserialized step reads false. It is also
     * left out of toString and changes only through setExec.
     */
    private transient boolean Exec =false;

    public String getRemark() {
        return Remark;
    }

    public int getSortID() {
        return SortID;
    }

    public boolean isCanSkip() {
        return CanSkip;
    }

    public boolean isExec() {
        return Exec;
    }

    public void setCanSkip(boolean canSkip) {
        CanSkip = canSkip;
    }

    public void setExec(boolean exec) {
        Exec = exec;
    }

    public void setProcess(ProcessBean process) {
        Process = process;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public void setSortID(int sortID) {
        SortID = sortID;
    }

    @Override
    public String toString() {
        return "VisitTemplateDetail{" +
                "Process=" + Process +
                ", SortID=" + SortID +
                ", CanSkip=" + CanSkip +
                ", Remark='" + Remark + '\'' +
                '}';
    }

    /**
     * An inner rather than static class, so creating one needs an existing detail, as in
     * detail.new ProcessBean(). Serializing it also writes that enclosing VisitTemplateDetail
     * through the hidden reference, which works because the outer class is Serializable too.
     */
    public class ProcessBean implements Serializable {
        private int ID;
        private String Code;
        private String Name;
        private boolean IsMustRelateClient;
        private String ActivityName;
        private String ActivityParams;
        private boolean CanDirectCall;
        private int Classify;
        private String Remark;
        /**
         * Starts as null, as does InspectTemplate. Both are inner classes of ProcessBean, so each
         * must be built from a process instance, e.g. process.new ExtParamsBean().
         */
        private ExtParamsBean ExtParams;

        public String getActivityName() {
            return ActivityName;
        }

        public String getActivityParams() {
            return ActivityParams;
        }

        public int getClassify() {
            return Classify;
        }

        public String getCode() {
            return Code;
        }

        public ExtParamsBean getExtParams() {
            return ExtParams;
        }

        public int getID() {
            return ID;
        }

        /**
         * An ordinary instance field despite sitting among the getters; it defaults to null and
         * appears in toString.
         */
        private InspectTemplateBean InspectTemplate=null;
        public InspectTemplateBean getInspectTemplate() {
            return InspectTemplate;
        }
         public String getName() {
            return Name;
        }
        public String getRemark() {
            return Remark;
        }

        public boolean isCanDirectCall() {
            return CanDirectCall;
        }

        public boolean isIsMustRelateClient() {
            return IsMustRelateClient;
        }


        public void setActivityName(String activityName) {
            ActivityName = activityName;
        }

        public void setActivityParams(String activityParams) {
            ActivityParams = activityParams;
        }

        public void setCanDirectCall(boolean canDirectCall) {
            CanDirectCall = canDirectCall;
        }

        public void setClassify(int classify) {
            Classify = classify;
        }

        public void setCode(String code) {
            Code = code;
        }

        public void setExtParams(ExtParamsBean extParams) {
            ExtParams = extParams;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public void setInspectTemplate(InspectTemplateBean inspectTemplate) {
            InspectTemplate = inspectTemplate;
        }

        public void setIsMustRelateClient(boolean isMustRelateClient) {
            IsMustRelateClient = isMustRelateClient;
        }

        public void setName(String name) {
            Name = name;
        }

        public void setRemark(String remark) {
            Remark = remark;
        }

        @Override
        public String toString() {
            // Prints InspectTemplate and ExtParams through their own toString methods, or as null
            // when unset.
            return "ProcessBean{" +
                    "ID=" + ID +
                    ", Code='" + Code + '\'' +
                    ", Name='" + Name + '\'' +
                    ", IsMustRelateClient=" + IsMustRelateClient +
                    ", ActivityName='" + ActivityName + '\'' +
                    ", ActivityParams='" + ActivityParams + '\'' +
                    ", InspectTemplate=" + InspectTemplate +
                    ", CanDirectCall=" + CanDirectCall +
                    ", Classify=" + Classify +
                    ", Remark='" + Remark + '\'' +
                    ", ExtParams=" + ExtParams +
                    '}';
        }
        /**
         * Holds three extra process parameters as Strings that stay null until set. The two need
         * fields are text rather than booleans, so any value is accepted.
         */
        public class ExtParamsBean implements Serializable {
            private String ICON;
            private String needIdiograph;
            private String needPrint;

            public String getICON() {
                return ICON;
            }

            public String getNeedIdiograph() {
                return needIdiograph;
            }

            public String getNeedPrint() {
                return needPrint;
            }

            public void setICON(String ICON) {
                this.ICON = ICON;
            }

            public void setNeedIdiograph(String needIdiograph) {
                this.needIdiograph = needIdiograph;
            }

            public void setNeedPrint(String needPrint) {
                this.needPrint = needPrint;
            }

            @Override
            public String toString() {
                return "ExtParamsBean{" +
                        "ICON='" + ICON + '\'' +
                        ", needIdiograph='" + needIdiograph + '\'' +
                        ", needPrint='" + needPrint + '\'' +
                        '}';
            }
        }

        /**
         * An inspection template attached to a process: ID, code, name, classify pair, an
         * EnabledFlag string, a remark and two lists, Dim2KeyItems and Items.
         */
        public class InspectTemplateBean implements Serializable {
            /**
             * Dim2KeyItems and Dim2KeyMode are public, so code can change them directly without
             * their setters. The list starts empty rather than null, and Dim2KeyMode starts at 0.
             */
            public ArrayList<DicDataItem> Dim2KeyItems=new ArrayList<DicDataItem>();
            public int Dim2KeyMode;
            private int ID;
            private String Code;
            private String Name;
            private int Classify;
            private String ClassifyName;
            private String EnabledFlag;
            private String Remark ="";

            /**
             * Starts as an empty list, and Remark as an empty string, while Code, Name,
             * ClassifyName and EnabledFlag start null.
             */
            private ArrayList<InspectTemplate_Item> Items=new ArrayList<InspectTemplate_Item>();

            public int getClassify() {
                return Classify;
            }

            public String getClassifyName() {
                return ClassifyName;
            }

            public String getCode() {
                return Code;
            }

            public ArrayList<DicDataItem> getDim2KeyItems() {
                return Dim2KeyItems;
            }

            public int getDim2KeyMode() {
                return Dim2KeyMode;
            }

            public String getEnabledFlag() {
                return EnabledFlag;
            }

            public int getID() {
                return ID;
            }

            public ArrayList<InspectTemplate_Item> getItems() {
                return Items;
            }

            public String getName() {
                return Name;
            }
            public String getRemark() {
                return Remark;
            }

            public void setClassify(int classify) {
                Classify = classify;
            }

            public void setClassifyName(String classifyName) {
                ClassifyName = classifyName;
            }

            public void setCode(String code) {
                Code = code;
            }

            /**
             * Replaces the list reference with the caller's own list, so later changes to that
             * list show up here.
             */
            public void setDim2KeyItems(ArrayList<DicDataItem> dim2KeyItems) {
                Dim2KeyItems = dim2KeyItems;
            }

            public void setDim2KeyMode(int dim2KeyMode) {
                Dim2KeyMode = dim2KeyMode;
            }

            public void setEnabledFlag(String enabledFlag) {
                EnabledFlag = enabledFlag;
            }

            public void setID(int ID) {
                this.ID = ID;
            }

            public void setItems(ArrayList<InspectTemplate_Item> items) {
                Items = items;
            }

            public void setName(String name) {
                Name = name;
            }

            public void setRemark(String remark) {
                Remark = remark;
            }

            @Override
            public String toString() {
                // Prints Dim2KeyItems and Items through ArrayList.toString, which calls each
                // element's own toString.
                return "InspectTemplateBean{" +
                        "ID=" + ID +
                        ", Code='" + Code + '\'' +
                        ", Name='" + Name + '\'' +
                        ", Classify=" + Classify +
                        ", ClassifyName='" + ClassifyName + '\'' +
                        ", EnabledFlag='" + EnabledFlag + '\'' +
                        ", Remark='" + Remark + '\'' +
                        ", Dim2KeyMode=" + Dim2KeyMode +
                        ", Dim2KeyItems=" + Dim2KeyItems +
                        ", Items=" + Items +
                        '}';
            }
        }
    }
}

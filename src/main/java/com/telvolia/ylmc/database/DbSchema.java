/*
 * Holds the SQL text and table-name lists that DatabaseHelper runs to build and migrate the local
 * database. createStatements runs only when the file is first created. extraCreateStatements runs
 * both at creation and on every upgrade, and its CREATE TABLE IF NOT EXISTS leaves existing tables
 * and their rows alone. On upgrade, onUpgrade passes each upgradeTables entry to execSQL and
 * empties every table named in clearTables with delete; clearTables has no entries, so that step
 * removes nothing. Because VisitWorks is only created when missing, older files get its link-man
 * columns through the ALTER steps in onUpgrade instead.
 */
package com.telvolia.ylmc.database;

/**
 * 数据库结构
 */
public class DbSchema {

    static {
        //表名列表
        String[] tableNames = {"OfficialCity", "Product", "ShopCard", "VisitWorkClassify", "VisitWorkItem", "DicDataItem",
                "VisitWorks", "Doctor", "Hospital", "Picture", "WorkScheduleTpye"};
    }

    /**
     * Tables created once, on a new file. The columns onUpgrade adds by ALTER for older files are
     * already part of these definitions, so a new install gets them without the ALTER steps.
     * Examples are Doctor.Atts and the Hospital columns ObstetricsMonthBirthNumbers2,
     * GynecologyMonthPregnantHpCardsNumbers and NewbornPediatricsMonthNewBorthLeaveHPNumbers.
     * Hospital and Doctor declare ID as NOT NULL UNIQUE, so inserting a second row with the same
     * ID fails and SQLiteDatabase.insert returns -1 for it.
     */
    public static String[] createStatements = new String[]{
            //产品
            "CREATE TABLE IF NOT EXISTS  Product ( _id  INTEGER PRIMARY KEY autoincrement, Product  INTEGER, Price  FLOAT,  ConvertFactor  INTEGER, " +
                    "PNTPoints  FLOAT,  IntegralPoints  FLOAT,  ProductCode  VARCHAR(10), ProductName  VARCHAR(40), PackingName_T  VARCHAR(10),  " +
                    "PackingName_P  VARCHAR(10), BrandName  VARCHAR(20),SortID  INTEGER);" +
                    "CREATE INDEX [idx_Product _ProductCode ] ON  Product   ( ProductCode )",

            //购物车
            "create table if not exists ShopCard (_id integer primary key autoincrement,memberID integer,giftID integer,giftName text,giftPoint integer,buyNumber integer,giftIconGUID text)",

            //拜访工作项
            "create table if not exists VisitWorkItem (_id integer primary key autoincrement," +
                    "WorkItemID integer NOT NULL,ProcessCode text NOT NULL,ProcessName text,WorkTime text NOT NULL,EndTime text,InsertTime text," +
                    "JD text, VisitGUID text, IssueLog text, InspectResults text, Atts text,Remark text)",

            //拜访工作分类
            "create table if not exists VisitWorkClassify (_id integer primary key autoincrement,ID integer,Name varchar(20),SuperID integer,Remark varchar(20))",

            //医院
            "create table if not exists Hospital (_id integer primary key autoincrement,ID INTEGER NOT NULL UNIQUE, Code varchar(20) , " +
                    "FullName varchar(50),ShortName varchar(20), OfficialCity integer, OrganizeCity integer, TeleNum varchar(15), Address varchar(50), " +
                    "PostCode varchar(20),ActiveFlag integer, ActiveFlagName varchar(10), Supplier integer,SupplierName varchar(20),ClientType integer," +
                    "Latitude varchar(15),Longitude varchar(15),Distance varchar(10),HPLevel varchar(10),HPLevelName varchar(10),HPClassify varchar(10)," +
                    "HPClassifyName varchar(10),CooperateOffice varchar(20),CooperateOfficeName varchar(10),CooperateRetailer varchar(10)," +
                    "CooperateRetailerName varchar(20),CooperateItem varchar(20),CooperateItemName varchar(20),PaediatricsDoctorNumbers varchar(8)," +
                    "PaediatricsNurseNumbers varchar(8),PaediatricsBedNumbers varchar(8),PaediatricsOccupancyRate varchar(8),ObstetricsDoctorNumbers varchar(8)," +
                    "ObstetricsNurseNumbers varchar(8),ObstetricsBedNumbers varchar(8),ObstetricsMonthBirthNumbers varchar(8),ObstetricsMonthBirthNumbers2 varchar(8)," +
                    "GynecologyMonthPregnantHpCardsNumbers varchar(8),NewbornPediatricsMonthNewBorthLeaveHPNumbers varchar(8),ApproveFlag integer)",

            //医生
            "create table if not exists Doctor (_id integer primary key autoincrement,ID INTEGER NOT NULL UNIQUE, Client INTEGER , " +
                    "ClientName varchar(50), Name varchar(20), Mobile varchar(50), OfficeTeleNum varchar(15), DCClass  varchar(10), DCClassName varchar(10)," +
                    "Section Integer, SectionName varchar(10), Job varchar(20),JobName varchar(20),CooperateState varchar(10),CooperateStateName varchar(20)," +
                    "PrescriptionCompetingRate integer,ApproveFlag integer,Atts text) ",

            //字典数据项
            "create table if not exists DicDataItem (_id integer primary key autoincrement,ID integer,Name varchar(20),Value integer,Remark varchar(20),Topic varchar(10),DicTableName varchar(30))",
    };


    /**
     * 建表语句，升级时也会重新执行
     */
    public static String[] extraCreateStatements = new String[]{
            //附件表
            "create table if not exists Picture (_id integer primary key autoincrement,Guid TEXT NOT NULL, " +
                    "RelateType INTEGER NOT NULL, RelateID INTEGER NOT NULL, FillName TEXT, FilePath TEXT, IsUpload INTEGER NOT NULL, " +
                    "Remark TEXT, UpError TEXT, VisitGuid TEXT, ProcessCode TEXT)",

            //拜访任务表
            "create table if not exists VisitWorks (_id integer primary key autoincrement," +
                    "GUID TEXT NOT NULL, ID INTEGER NOT NULL, RelateStaff INTEGER NOT NULL, RelateStaffName TEXT, " +
                    "Route INTEGER NOT NULL, RouteName TEXT, Client INTEGER NOT NULL, ClientName TEXT, LinkMan INTEGER, LinkManName varchar(10)," +
                    "VisitTemplate INTEGER NOT NULL, OrganizeCityName " +
                    "TEXT, VisitTemplateName TEXT, WorkingClassify INTEGER NOT NULL, WorkingClassifyName TEXT, IsComplete Varchar NOT NULL, " +
                    "BeginTime TEXT, EndTime TEXT, PlanID INTEGER NOT NULL, Remark TEXT, InsertTime TEXT, " +
                    "Items TEXT, IsUpload INTEGER NOT NULL, UpError TEXT, Mobile TEXT, Address TEXT, " +
                    "ImageGUID TEXT, AssistStaff INTEGER NOT NULL, EnableEdit INTEGER NOT NULL, AssistStaffName TEXT)",

            //工作计划类型
            "create table if not exists WorkScheduleTpye (_id integer primary key autoincrement,TypeId INTEGER NOT NULL UNIQUE, Type varchar(10) , OnDutyTime varchar(10),OffDutyTime varchar(10))",

            //官方城市行政区表
            "create table if not exists OfficialCity (_id integer primary key autoincrement,ID integer,Name text,SuperID integer,Level integer);" +
                    "CREATE INDEX [idx_OfficialCity _SuperID ] ON  OfficialCity   ( SuperID )",

    };

    /**
     * 升级时逐项执行的表名
     */
    public static String[] upgradeTables = new String[]
            {"Hospital", "Doctor"};

    /**
     * 升级时清空数据的表
     */
    public static String[] clearTables = new String[]{};
}

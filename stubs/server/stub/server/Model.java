package stub.server;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the app's backend (which cannot be had here): the records it keeps in memory.
 * Fields are public so that the tests, which run in the same JVM, can read what a job left behind.
 */
public final class Model {

    private Model() {
    }

    /** A customer or a worker account; role is Backend.CUSTOMER or Backend.WORKER. */
    public static final class Account {
        public int id;
        public String role;
        public String mobile;
        /** MD5 as the app sends it. */
        public String password;
        public String name;
        /** "1" male, "0" female. */
        public String sex;
        /** Image file name as the app sent it (resolved to an object URL in responses). */
        public String profile;
        /** MD5 as the app sends it; null until set. */
        public String payPwd;
        public double balance;
        public double frozenAmount;
        public String devise;
        public long createTime;
        /** Disabled by the operator (Backend.disableAccount). */
        public boolean disabled;
        // Worker only.
        public String idCard;
        public String holdingIdCard;
        public String graduationCertificate;
        public String healthCertificate;
        /** 1 approved, 0 under review, -1 rejected. */
        public int authStatus;
        /** Fields the reviewer flagged, joined with "|"; "" when none. */
        public String errorFields = "";
    }

    /** A customer's family member (patient). */
    public static final class Patient {
        public int id;
        public int ownerId;
        public String name;
        public String mobile;
        public String idCard;
        public String sex;
    }

    /** One extra service of an order, as ordered. */
    public static final class OrderExtra {
        public int serviceId;
        public String serviceName;
        public double price;
        /** Included in the main service, so not charged. */
        public boolean included;
        public String contactName;
        public String contactMobile;
        public String contactAddress;
    }

    public static final class Evaluation {
        public List<String> tags = new ArrayList<>();
        public int score;
        public String content;
        public long createTime;
    }

    /** Status: 1 created, 2 paid, 3 accepted, 4 in service, 5 ended, 6 evaluated, -1 cancelled. */
    public static final class Order {
        public int id;
        public String orderNo;
        public int customerId;
        public int workerId;
        public int hospitalId;
        public String hospitalName;
        public int deptId;
        public String deptName;
        // The patient as it was when the order was placed.
        public int memberId;
        public String memberName;
        public String memberSex;
        public long serviceTime;
        public String remark;
        public int serviceId;
        public String serviceName;
        public double servicePrice;
        public List<OrderExtra> extras = new ArrayList<>();
        public double totalAmount;
        public int status;
        public long createTime;
        /** "BALANCE", "ZFB" or "WX" once paid; null while unpaid. */
        public String paidBy;
        public double cancelFee;
        public boolean invoiced;
        public Evaluation evaluation;
    }

    /** A trade record. type 1 income "+", 2 expense "-"; kind says which month total it counts in. */
    public static final class Trade {
        public static final String EXPEND = "expend", RECHARGE = "recharge", INCOME = "income",
                WITHDRAW = "withdraw";
        public int id;
        public int accountId;
        public String tradeName;
        public int type;
        public String kind;
        public double amount;
        public long createTime;
    }

    public static final class Message {
        public int id;
        public int accountId;
        public String title;
        public String content;
        public long createTime;
        /** 0 unread, 1 read. */
        public int read;
    }

    public static final class BankCard {
        public int id;
        public int accountId;
        public String cardNumber;
        public String bankName;
        public String bankAbbreviation;
    }

    public static final class Invoice {
        public int id;
        public int customerId;
        public List<Integer> orderIds = new ArrayList<>();
        public double invoiceAmount;
        /** 1 personal, 2 unit. */
        public int invoiceType;
        public String taxpayerIdentificationNum;
        public String invoiceTitle;
        public String contactName;
        public String contactMobile;
        public String contactEmail;
        public String remark;
        public long createTime;
    }

    public static final class Feedback {
        public int id;
        public int accountId;
        public String content;
        public long createTime;
    }

    /**
     * An Alipay/WeChat payment asked for through a prePay route. The stand-in never sets paid: the
     * billing services cannot be reached here. The pay/query routes apply a paid payment once.
     */
    public static final class Payment {
        public static final String ORDER = "order", REWARD = "reward", RECHARGE = "recharge";
        public String no;
        public String kind;
        public String channel;
        public int accountId;
        public int orderId;
        public String rewardId;
        public int ruleId;
        public double amount;
        public long createTime;
        public boolean paid;
        public boolean settled;
    }
}

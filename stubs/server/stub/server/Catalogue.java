package stub.server;

import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's backend (which cannot be had here): the fixed catalogue it serves
 * (cities, hospitals, departments, services, tags, recharge rules, rewards, agreements, limits),
 * read from the one data file catalogue.json beside this class.
 */
final class Catalogue {

    static final String FILE = "catalogue.json";

    String ossBucket;
    List<CityGroup> cities;
    List<Dept> departments;
    List<Hospital> hospitals;
    List<Service> services;
    List<Service> extras;
    String notice;
    List<String> evaluateTags;
    List<RechargeRule> rechargeRules;
    List<Reward> rewards;
    /** Placeholder images in icons/, served under shdz/static/. */
    List<String> icons;
    Withdraw withdraw;
    Map<String, String[]> bankPrefixes;
    String[] otherBank;
    Map<String, Agreement> agreements;

    static final class CityGroup {
        String title;
        List<City> cityList;
    }

    static final class City {
        String name;
        String code;
    }

    static final class Dept {
        int id;
        String name;
    }

    static final class Hospital {
        int id;
        String name;
        String cityCode;
        double lat;
        double lon;
        List<Integer> depts;
    }

    static final class Service {
        int id;
        String name;
        double price;
        String description;
        int needAddress;
        String checkedIcon;
        String uncheckedIcon;
        List<Integer> extraServiceIdList;
    }

    static final class RechargeRule {
        int id;
        String name;
        double rechargeAmount;
        double giftAmount;
        String description;
    }

    static final class Reward {
        String id;
        double price;
        String iconPic;
    }

    static final class Withdraw {
        double minWithDrawAmount;
        double maxWithDrawAmount;
        double withdrawThreshold;
    }

    static final class Agreement {
        String title;
        String content;
    }

    /** Reads the data file. */
    static Catalogue load() throws IOException {
        return new Gson().fromJson(new String(read(FILE), StandardCharsets.UTF_8), Catalogue.class);
    }

    /**
     * Reads a file shipped beside this class (the data file, the icons) from the class path, else
     * from stubs/server/stub/server under the working directory; the system property stub.catalogue
     * may name another data file.
     */
    static byte[] read(String name) throws IOException {
        try (InputStream in = Catalogue.class.getResourceAsStream(name)) {
            if (in != null) {
                return in.readAllBytes();
            }
        }
        File file = new File(name.equals(FILE) ? System.getProperty("stub.catalogue", "stubs/server/stub/server/" + FILE)
                : "stubs/server/stub/server/" + name);
        if (!file.isFile()) {
            throw new IOException("stand-in backend: file not found: " + file.getAbsolutePath());
        }
        return Files.readAllBytes(file.toPath());
    }

    Hospital hospital(int id) {
        for (Hospital h : hospitals) {
            if (h.id == id) {
                return h;
            }
        }
        return null;
    }

    Dept dept(int id) {
        for (Dept d : departments) {
            if (d.id == id) {
                return d;
            }
        }
        return null;
    }

    Service service(int id) {
        for (Service s : services) {
            if (s.id == id) {
                return s;
            }
        }
        return null;
    }

    Service extra(int id) {
        for (Service s : extras) {
            if (s.id == id) {
                return s;
            }
        }
        return null;
    }

    RechargeRule rechargeRule(int id) {
        for (RechargeRule r : rechargeRules) {
            if (r.id == id) {
                return r;
            }
        }
        return null;
    }

    Reward reward(String id) {
        for (Reward r : rewards) {
            if (r.id.equals(id)) {
                return r;
            }
        }
        return null;
    }

    /** Bank name and abbreviation for a card number: the longest listed prefix, else otherBank. */
    String[] bankOf(String cardNumber) {
        String[] found = otherBank;
        int best = 0;
        for (Map.Entry<String, String[]> e : bankPrefixes.entrySet()) {
            if (cardNumber.startsWith(e.getKey()) && e.getKey().length() > best) {
                best = e.getKey().length();
                found = e.getValue();
            }
        }
        return found;
    }
}

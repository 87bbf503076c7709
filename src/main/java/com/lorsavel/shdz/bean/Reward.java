package com.lorsavel.shdz.bean;

/**
 * One tip option: an icon and a price. The id is a string because it goes into the reward path.
 * check is the local selection state.
 */
public class Reward {

    private String id;
    private double price;
    private String iconPic;
    private boolean check;

    public Reward() {
    }

    public Reward(String iconPic, double price) {
        this.iconPic = iconPic;
        this.price = price;
    }

    public String getId() {
        return id;
    }

    public double getPrice() {
        return price;
    }

    public String getIconPic() {
        return iconPic;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}

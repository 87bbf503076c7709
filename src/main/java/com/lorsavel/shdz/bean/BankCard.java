/*
 * Holds one bound card's id, bank name, card number and bank abbreviation. There are no setters,
 * so the fields are set only by whatever deserializes the object or by the Parcel constructor.
 * writeToParcel and that constructor must stay in step field for field.
 */
package com.lorsavel.shdz.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A bound bank card. Parcelable, so the chosen card can be returned in an activity result.
 */
public class BankCard implements Parcelable {

    private int bankCardId;
    private String bankName;
    private String cardNumber;
    private String bankAbbreviation;

    public int getBankCardId() {
        return bankCardId;
    }

    public String getBankName() {
        return bankName;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public String getBankAbbreviation() {
        return bankAbbreviation;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A Parcel stores bare values with no field names: an int followed by three strings. If
        // two writes are swapped, the card comes back with its name and number silently exchanged.
        dest.writeInt(this.bankCardId);
        dest.writeString(this.bankName);
        dest.writeString(this.cardNumber);
        dest.writeString(this.bankAbbreviation);
    }

    public BankCard() {
    }

    /**
     * Reads in exactly the order writeToParcel wrote.
     */
    protected BankCard(Parcel in) {
        this.bankCardId = in.readInt();
        this.bankName = in.readString();
        this.cardNumber = in.readString();
        this.bankAbbreviation = in.readString();
    }

    /**
     * Android looks up this public static CREATOR field by name to rebuild a BankCard from a
     * Parcel. createFromParcel delegates to the protected constructor.
     */
    public static final Parcelable.Creator<BankCard> CREATOR = new Parcelable.Creator<BankCard>() {
        @Override
        public BankCard createFromParcel(Parcel source) {
            return new BankCard(source);
        }

        @Override
        public BankCard[] newArray(int size) {
            return new BankCard[size];
        }
    };
}

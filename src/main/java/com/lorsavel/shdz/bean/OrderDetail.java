/*
 * Groups three parts of one order view: a Patient, the ServerData of whoever serves the order, and
 * the ServeOrder itself; getters and setters only.
 */
package com.lorsavel.shdz.bean;

public class OrderDetail {
    /**
     * Typed Patient but named familyMember; the accessors keep that name.
     */
    private Patient familyMember;
    private ServerData serverInfo;
    private ServeOrder serveOrder;

    public Patient getFamilyMember() {
        return familyMember;
    }

    public void setFamilyMember(Patient familyMember) {
        this.familyMember = familyMember;
    }

    public ServerData getServerInfo() {
        return serverInfo;
    }

    public void setServerInfo(ServerData serverInfo) {
        this.serverInfo = serverInfo;
    }

    public ServeOrder getServeOrder() {
        return serveOrder;
    }

    public void setServeOrder(ServeOrder serveOrder) {
        this.serveOrder = serveOrder;
    }
}

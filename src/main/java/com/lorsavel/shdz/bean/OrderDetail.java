package com.lorsavel.shdz.bean;

/**
 * Groups the family member, server info and service order for one order. Any of the three may be
 * null if never set.
 */
public class OrderDetail {
    private FamilyMember familyMember;
    private ServerInfo serverInfo;
    private ServeOrder serveOrder;

    public FamilyMember getFamilyMember() {
        return familyMember;
    }

    public void setFamilyMember(FamilyMember familyMember) {
        this.familyMember = familyMember;
    }

    public ServerInfo getServerInfo() {
        return serverInfo;
    }

    public void setServerInfo(ServerInfo serverInfo) {
        this.serverInfo = serverInfo;
    }

    public ServeOrder getServeOrder() {
        return serveOrder;
    }

    public void setServeOrder(ServeOrder serveOrder) {
        this.serveOrder = serveOrder;
    }
}

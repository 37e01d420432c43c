/*
 * Serves both as the local SHIPPING_ADDRESS row and as the JSON body of the address calls. The
 * Gson names map the server's keys onto the same fields. Because it is Serializable, it can travel
 * whole in an Intent extra.
 */
package com.weldeza.main.dao;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Stored by ShippingAddressDao in SHIPPING_ADDRESS and returned by address/insert and
 * address/update. def is 1 for the default address; the server calls it "status".
 */
public class ShippingAddress implements Serializable {

    /**
     * Gson reads either id or addressId and always writes id.
     */
    @SerializedName(value = "id", alternate = {"addressId"})
    private Long id;

    @SerializedName("name")
    private String name;

    /**
     * Written out as status and read from status or def. This keeps the local def column and the
     * server's status in step; for example, status 1 from the server is stored as def 1.
     */
    @SerializedName(value = "status", alternate = {"def"})
    private Integer def;

    @SerializedName("phone")
    private String phone;

    @SerializedName("address")
    private String address;

    public ShippingAddress() {
    }

    /**
     * The argument order matches the table's columns: id, name, def, phone, address.
     */
    public ShippingAddress(Long id, String name, Integer def, String phone, String address) {
        this.id = id;
        this.name = name;
        this.def = def;
        this.phone = phone;
        this.address = address;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getDef() {
        return this.def;
    }

    public void setDef(Integer def) {
        this.def = def;
    }

    public String getPhone() {
        return this.phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddress() {
        return this.address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    @Override
    public String toString() {
        // AddressTest compares this exact text, for example ShippingAddress{id=2, name='Ann',
        // def=1, phone='555-1', address='1 Main St'}, so changing the format breaks that test.
        return "ShippingAddress{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", def=" + def +
                ", phone='" + phone + '\'' +
                ", address='" + address + '\'' +
                '}';
    }
}

/*
 * A user record that is read from and written to the database and Paper; its field names must
 * match the stored keys, such as first_Name and image_url. Only phone and password have setters,
 * so the other fields are filled only from a stored record.
 */
package com.mivator.qwegoo.Model;

public class User {
    private String first_Name, phone, password, image_url;

    public String getFirst_Name() {
        return first_Name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getImage_url() {
        return image_url;
    }
}

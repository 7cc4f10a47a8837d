package com.app.clickreward.model;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.NamespaceList;
import org.simpleframework.xml.Root;

/**
 * SOAP 1.1 request for PostCustomer. A Customer without CustomerId makes a new card holder; with
 * one, that card is registered or updated. DateOfBirth is sent as yyyy-MM-dd'T'00:00:00.
 */
@NamespaceList({
        @Namespace(reference = "http://www.w3.org/2001/XMLSchema-instance", prefix = "xsi"),
        @Namespace(reference = "http://www.w3.org/2001/XMLSchema", prefix = "xsd"),
        @Namespace(reference = "http://schemas.xmlsoap.org/soap/envelope/", prefix = "soap"),
})
@Root(name = "Envelope")
@Namespace(reference = "http://schemas.xmlsoap.org/soap/envelope/", prefix = "soap")
public class SetPostCustomer {
    @Element(name = "Body", required = false)
    @Namespace(reference = "http://schemas.xmlsoap.org/soap/envelope/", prefix = "soap")
    Body body;

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    public static class Body {
        @Element(name = "PostCustomer", required = false)
        @Namespace(reference = "http://pos.example/FrequentDiner/")
        PostCustomer postCustomer;

        public PostCustomer getPostCustomer() {
            return postCustomer;
        }

        public void setPostCustomer(PostCustomer postCustomer) {
            this.postCustomer = postCustomer;
        }
    }

    public static class PostCustomer {
        @Element(name = "CompanyKey", required = false)
        String companyKey;
        @Element(name = "StoreNumber", required = false)
        String storeNumber;
        @Element(name = "Customer", required = false)
        Customer customer;

        public String getCompanyKey() {
            return companyKey;
        }

        public void setCompanyKey(String companyKey) {
            this.companyKey = companyKey;
        }

        public String getStoreNumber() {
            return storeNumber;
        }

        public void setStoreNumber(String storeNumber) {
            this.storeNumber = storeNumber;
        }

        public Customer getCustomer() {
            return customer;
        }

        public void setCustomer(Customer customer) {
            this.customer = customer;
        }
    }

    public static class Customer {
        @Element(name = "CustomerId", required = false)
        String customerId;
        @Element(name = "Title", required = false)
        String title;
        @Element(name = "FirstName", required = false)
        String firstName;
        @Element(name = "Surname", required = false)
        String surname;
        @Element(name = "Email", required = false)
        String email;
        @Element(name = "Street", required = false)
        String street;
        @Element(name = "Suburb", required = false)
        String suburb;
        @Element(name = "State", required = false)
        String state;
        @Element(name = "Country", required = false)
        String country;
        @Element(name = "MobilePhone", required = false)
        String mobilePhone;
        @Element(name = "OtherPhone", required = false)
        String otherPhone;
        @Element(name = "CreditLimit", required = false)
        String creditLimit;
        @Element(name = "DateOfBirth", required = false)
        String dateOfBirth;
        @Element(name = "Password", required = false)
        String password;

        public String getCustomerId() {
            return customerId;
        }

        public void setCustomerId(String customerId) {
            this.customerId = customerId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getFirstName() {
            return firstName;
        }

        public void setFirstName(String firstName) {
            this.firstName = firstName;
        }

        public String getSurname() {
            return surname;
        }

        public void setSurname(String surname) {
            this.surname = surname;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getStreet() {
            return street;
        }

        public void setStreet(String street) {
            this.street = street;
        }

        public String getSuburb() {
            return suburb;
        }

        public void setSuburb(String suburb) {
            this.suburb = suburb;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getCountry() {
            return country;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public String getMobilePhone() {
            return mobilePhone;
        }

        public void setMobilePhone(String mobilePhone) {
            this.mobilePhone = mobilePhone;
        }

        public String getOtherPhone() {
            return otherPhone;
        }

        public void setOtherPhone(String otherPhone) {
            this.otherPhone = otherPhone;
        }

        public String getCreditLimit() {
            return creditLimit;
        }

        public void setCreditLimit(String creditLimit) {
            this.creditLimit = creditLimit;
        }

        public String getDateOfBirth() {
            return dateOfBirth;
        }

        public void setDateOfBirth(String dateOfBirth) {
            this.dateOfBirth = dateOfBirth;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }
    }
}

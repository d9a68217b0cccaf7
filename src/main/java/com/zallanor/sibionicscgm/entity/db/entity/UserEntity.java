/*
 * Plain holder for the three USER_ENTITY columns; UserEntityDao builds it through the
 * three-argument constructor when reading a row and reads the getters when writing one.
 */
package com.zallanor.sibionicscgm.entity.db.entity;

/**
 * Logged-in account stored by UserEntityDao; id stays null until the row is inserted.
 */
public class UserEntity {

    private Long id;
    private String userAccount;
    private String userPassword;

    /**
     * Leaves all three fields null, as for an account not yet stored.
     */
    public UserEntity() {
    }

    public UserEntity(Long id, String userAccount, String userPassword) {
        this.id = id;
        this.userAccount = userAccount;
        this.userPassword = userPassword;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserAccount() {
        return userAccount;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }

    public String getUserPassword() {
        return userPassword;
    }

    public void setUserPassword(String userPassword) {
        this.userPassword = userPassword;
    }
}

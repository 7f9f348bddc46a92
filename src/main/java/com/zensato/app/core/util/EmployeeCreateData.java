package com.zensato.app.core.util;

import java.util.List;

/**
 * What a new employee is created with: the fields the create call sends.
 */
public class EmployeeCreateData {
    public String firstName;
    public String lastName;
    public String email;
    public String cellPhone;
    public List<Long> positionIds;
    public boolean sendActivation;
}

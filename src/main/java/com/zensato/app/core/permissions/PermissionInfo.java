package com.zensato.app.core.permissions;

/**
 * Edit and approval levels for availability: 1 allowed, 2 allowed without approval or read-only,
 * 3 no access.
 */
public class PermissionInfo {
    private final int editPermission;
    private int approvalPermission;

    public PermissionInfo(int editPermission) {
        this.editPermission = editPermission;
    }

    public int getEditPermission() {
        return editPermission;
    }

    public int getApprovalPermission() {
        return approvalPermission;
    }

    public void setApprovalPermission(int approvalPermission) {
        this.approvalPermission = approvalPermission;
    }
}

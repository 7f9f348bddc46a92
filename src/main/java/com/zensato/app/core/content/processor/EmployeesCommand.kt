/*
 * Loads employees through the staff manager when the command is executed.
 */
package com.zensato.app.core.content.processor

class EmployeesCommand : APICommand {
    override fun execute(bootstrapData: BootstrapData) {
        bootstrapData.staffManager.loadEmployees(true, null)
    }
}

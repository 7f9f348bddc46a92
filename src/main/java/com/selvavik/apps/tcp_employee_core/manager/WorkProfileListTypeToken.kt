/*
 * Subclassing TypeToken keeps the generic List<WorkProfileObject> type for Gson at runtime.
 */
package com.selvavik.apps.tcp_employee_core.manager

import com.google.gson.reflect.TypeToken
import com.selvavik.apps.tcp_employee_core.content.response.clock_operation.WorkProfileObject

class WorkProfileListTypeToken: TypeToken<List<WorkProfileObject>>()

/*
 * Subclassing TypeToken captures the ChangingCodeFilterBody type as a reusable Gson type.
 */
package com.selvavik.apps.tcp_employee_core.manager

import com.google.gson.reflect.TypeToken
import com.selvavik.apps.tcp_employee_core.content.request.clock_operation.ChangingCodeFilterBody

class ChangingCodeFilterBodyTypeToken: TypeToken<ChangingCodeFilterBody>()

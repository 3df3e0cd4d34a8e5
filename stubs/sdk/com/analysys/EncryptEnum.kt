// Stand-in for the Analysys analytics SDK's upload encryption choice (see AnalysysAgent.kt).
package com.analysys

enum class EncryptEnum { EMPTY, AES, AES_CBC }

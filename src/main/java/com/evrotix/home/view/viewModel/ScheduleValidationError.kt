package com.evrotix.home.view.viewModel

/**
 * Why an open-invitation time range was refused (NONE: it was accepted).
 */
enum class ScheduleValidationError {
    NONE,
    TIME_DUPLICATE,
    DURATION_TOO_LONG,
    DURATION_TOO_SHORT
}

// Kinds 1 and 2 of DispatchLambda.invoke: the phone entry's validation and the pre-drive checklist
// form's page check, which R8 merged into the same three-argument lambda as the trip detector's
// state changes (kind 3). The phone entry's view model has no isValidNumberState and
// ChecklistFormViewModel is out of the build, so these branches stay out; DispatchLambda.kt holds
// kinds 0 and 3.
// Imports: app.checklist.ui.ChecklistFormViewModel, com.miridex.common.model.FormItemType,
// com.miridex.common.model.FormSpecPage, com.miridex.onboarding.VerifyPhoneFragment
            1 -> {
                val phoneNumberInput = p0 as String
                val countryCodeInput = p1 as String
                val phoneNumberPrefix = p2 as String

                with((v as VerifyPhoneFragment).viewModel) {
                    errorState.value = phoneNumberInput
                    isValidState.value = countryCodeInput
                    phoneNumberState.value = phoneNumberPrefix
                    val isEmpty = phoneNumberPrefix.isBlank()
                    val isPlus = phoneNumberPrefix == "+"
                    val isPhoneEmpty = phoneNumberInput.isBlank()
                    // The number counts as valid only if the prefix is neither blank nor just "+"
                    // and the first argument is not blank. A prefix of "+" always gives false.
                    isValidNumberState.value = !isEmpty && !isPlus && !isPhoneEmpty
                }
            }
            2 -> {
                val tag = p0 as String
                val action = p1 as Int
                val id = p2 as String

                with((v as ChecklistFormViewModel)) {
                    // pageDisabled is recomputed only for page-disabler items, but canProceed is
                    // recomputed for every action.
                    if (action == FormItemType.PAGE_DISABLER.value) {
                        val disabled = ChecklistFormViewModel.hasPageDisabler(
                            (currentPage.value as FormSpecPage)
                        )
                        pageDisabled.value = disabled
                    }
                    canProceed.value = computeCanProceed()
                }
            }

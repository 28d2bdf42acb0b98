package com.cydaza.rider.presentation.profile.updatephonenumber

import br.com.bravono.R

/** The view the screen shows its fragment in. */
internal fun UpdatePhoneNumberActivity.fragmentContainerId() = R.id.updatePhoneNumberContainer

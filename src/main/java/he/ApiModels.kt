package he

import com.cydaza.rider.domain.utils.DontObfuscate

/** A model of the rider API (the server stand-in answers with what it stored). */
@DontObfuscate
class MyCompanyActivateUserApiModel

/** A model of the rider API (the server stand-in answers with what it stored). */
@DontObfuscate
class MyCompanyBilling

/** A model of the rider API (the server stand-in answers with what it stored). */
@DontObfuscate
class MyCompanyBillingInvoices

/** A model of the rider API (the server stand-in answers with what it stored). */
@DontObfuscate
class MyCompanyInfoUpdateApiModel

/** A model of the rider API (the server stand-in answers with what it stored). */
@DontObfuscate
class MyCompanyInvoiceReceipt

/** A model of the rider API (the server stand-in answers with what it stored). */
@DontObfuscate
class MyCompanyNotifications

/** A model of the rider API (the server stand-in answers with what it stored). */
@DontObfuscate
class MyCompanyUserDataFormApiModel

/** A model of the rider API (the server stand-in answers with what it stored). */
@DontObfuscate
class MyCompanyUserSection

/** A model of the rider API (the server stand-in answers with what it stored). */
@DontObfuscate
class MyCompanyUserStats

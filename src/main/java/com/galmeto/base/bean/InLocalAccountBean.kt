package com.galmeto.base.bean

/**
 * A record kept per account in a local SP list (OperatorLocalAccountUtil): account is the uid the
 * record belongs to. Subclasses add what they keep for that account.
 */
open class InLocalAccountBean {
    var account: String = ""
}

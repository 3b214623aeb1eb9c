/*
 * An empty class that declares no fields, methods or constructors.
 */
package com.business.b2b.guliaenterprises.iservmoney.pojo.beneadd.masterifsc;

public class MasterBankIFSCYes {
}

// Stand-in for ARouter's IProvider (com.alibaba:arouter-api): the super-type of services obtained through the router.
package com.alibaba.android.arouter.facade.template

interface IProvider

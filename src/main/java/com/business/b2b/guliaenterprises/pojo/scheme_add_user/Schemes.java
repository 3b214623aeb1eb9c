package com.business.b2b.guliaenterprises.pojo.scheme_add_user;

public class Schemes {
}

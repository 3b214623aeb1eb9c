package com.business.b2b.guliaenterprises.pojo.child_user_list;

public class GetUserChild {
}

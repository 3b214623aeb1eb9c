package com.business.b2b.guliaenterprises.product.pojo;

public class Product {
}

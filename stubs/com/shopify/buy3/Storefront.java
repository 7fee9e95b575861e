// Stand-in for com.shopify.buy3.Storefront (Shopify Mobile Buy SDK, not served here): the Storefront API's
// query builders, responses, inputs and enums that the app calls. A builder only records which fields and
// arguments were asked for; GraphClient hands the record to StandInStore, which builds the responses.
package com.shopify.buy3;

import com.shopify.graphql.support.AbstractResponse;
import com.shopify.graphql.support.ID;
import com.shopify.graphql.support.Input;

import org.joda.time.DateTime;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Storefront {
    private Storefront() {
    }

    public static QueryRootQuery query(Definition<QueryRootQuery> definition) { return query(null, definition); }

    public static QueryRootQuery query(Definition<InContextArguments> context, Definition<QueryRootQuery> definition) {
        // Only a record of Field entries is kept here, so toString on the result is Object's. The
        // SDK's query builder writes GraphQL text, and that text is what its toString returns.
        QueryRootQuery query = new QueryRootQuery();
        query.context = args(new InContextArguments(), context);
        definition.define(query);
        return query;
    }

    public static MutationQuery mutation(Definition<MutationQuery> definition) { return mutation(null, definition); }

    public static MutationQuery mutation(Definition<InContextArguments> context, Definition<MutationQuery> definition) {
        MutationQuery query = new MutationQuery();
        query.context = args(new InContextArguments(), context);
        definition.define(query);
        return query;
    }

    /** The one callback type of every builder: selections, arguments and payloads. */
    public interface Definition<Q> { void define(Q query); }

    // ---- the record a builder makes ----

    static final class Field {
        final String key;
        final String name;
        final Map<String, Object> args;
        final Selection<?> sub;

        Field(String key, String name, Map<String, Object> args, Selection<?> sub) {
            this.key = key;
            this.name = name;
            this.args = args;
            this.sub = sub;
        }
    }

    public abstract static class Selection<T extends Selection<T>> {
        final String typeName;
        final List<Field> fields = new ArrayList<>();
        final Map<String, Selection<?>> fragments = new HashMap<>();
        Map<String, Object> context = Collections.emptyMap();
        private String alias;

        Selection(String typeName) { this.typeName = typeName; }

        @SuppressWarnings("unchecked")
        public T withAlias(String alias) {
            // Any alias is accepted here, including null, empty or one containing __, and a second
            // call simply replaces the first. The SDK's withAlias throws on an empty alias, on one
            // containing __, and on a second alias set before the field is added.
            this.alias = alias;
            return (T) this;
        }

        T field(String name) { return field(name, Collections.emptyMap(), null, null); }

        <S extends Selection<?>> T field(String name, S sub, Definition<S> definition) {
            return field(name, Collections.emptyMap(), sub, definition);
        }

        @SuppressWarnings("unchecked")
        <S extends Selection<?>> T field(String name, Map<String, Object> args, S sub, Definition<S> definition) {
            fields.add(new Field(alias == null ? name : name + "__" + alias, name, args, sub));
            alias = null;
            if (definition != null) definition.define(sub);
            return (T) this;
        }

        @SuppressWarnings("unchecked")
        <S extends Selection<?>> T on(S sub, Definition<S> definition) {
            // A second fragment on the same type reuses the first selection, so both definitions
            // add to one place and the new sub is dropped. The SDK writes a separate inline
            // fragment for each call.
            definition.define((S) fragments.computeIfAbsent(sub.typeName, name -> sub));
            return (T) this;
        }
    }

    /** Types that are Nodes: their id is always selected. */
    public abstract static class NodeSelection<T extends NodeSelection<T>> extends Selection<T> {
        NodeSelection(String typeName) {
            super(typeName);
            field("id");
        }
    }

    public abstract static class Arguments<T extends Arguments<T>> {
        final Map<String, Object> values = new HashMap<>();

        @SuppressWarnings("unchecked")
        T put(String name, Object value) {
            // A null value is stored as a present argument whose value is null. The SDK's argument
            // methods add nothing when the value is null.
            values.put(name, value);
            return (T) this;
        }
    }

    static <A extends Arguments<A>> Map<String, Object> args(A arguments, Definition<A> definition) {
        if (definition != null) definition.define(arguments);
        return arguments.values;
    }

    static Map<String, Object> args(Object... pairs) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) map.put((String) pairs[i], pairs[i + 1]);
        return map;
    }

    public static class InContextArguments extends Arguments<InContextArguments> {
        public InContextArguments country(CountryCode value) { return put("country", value); }
    }

    public static class FirstArguments extends Arguments<FirstArguments> {
        public FirstArguments first(Integer value) { return put("first", value); }
        public FirstArguments after(String value) { return put("after", value); }
        public FirstArguments reverse(Boolean value) { return put("reverse", value); }
    }

    // ---- connections ----

    public static class ConnectionQuery<N extends Selection<N>> extends Selection<ConnectionQuery<N>> {
        private final java.util.function.Supplier<N> node;

        ConnectionQuery(String typeName, java.util.function.Supplier<N> node) {
            super(typeName);
            this.node = node;
        }

        public ConnectionQuery<N> edges(Definition<EdgeQuery<N>> definition) { return field("edges", new EdgeQuery<>(node), definition); }
        public ConnectionQuery<N> pageInfo(Definition<PageInfoQuery> definition) { return field("pageInfo", new PageInfoQuery(), definition); }
    }

    public static class EdgeQuery<N extends Selection<N>> extends Selection<EdgeQuery<N>> {
        private final java.util.function.Supplier<N> node;

        EdgeQuery(java.util.function.Supplier<N> node) {
            // Every connection's edges use this one Edge type here. The SDK has a separate edge
            // type for each connection, such as ProductEdge.
            super("Edge");
            this.node = node;
        }

        public EdgeQuery<N> cursor() { return field("cursor"); }
        public EdgeQuery<N> node(Definition<N> definition) { return field("node", Collections.emptyMap(), node.get(), definition); }
    }

    public static class PageInfoQuery extends Selection<PageInfoQuery> {
        PageInfoQuery() { super("PageInfo"); }
        public PageInfoQuery hasNextPage() { return field("hasNextPage"); }
    }

    public static class ProductConnectionQuery extends ConnectionQuery<ProductQuery> {
        ProductConnectionQuery() { super("ProductConnection", ProductQuery::new); }
        public ProductConnectionQuery filters(Definition<FilterQuery> definition) { field("filters", new FilterQuery(), definition); return this; }
    }

    public static class SearchResultItemConnectionQuery extends ConnectionQuery<SearchResultItemQuery> {
        SearchResultItemConnectionQuery() { super("SearchResultItemConnection", SearchResultItemQuery::new); }

        public SearchResultItemConnectionQuery productFilters(Definition<FilterQuery> definition) {
            field("productFilters", new FilterQuery(), definition);
            return this;
        }
    }

    public static class ProductVariantConnectionQuery extends ConnectionQuery<ProductVariantQuery> {
        ProductVariantConnectionQuery() { super("ProductVariantConnection", ProductVariantQuery::new); }
    }

    public static class ImageConnectionQuery extends ConnectionQuery<ImageQuery> {
        ImageConnectionQuery() { super("ImageConnection", ImageQuery::new); }
    }

    public static class SellingPlanAllocationConnectionQuery extends ConnectionQuery<SellingPlanAllocationQuery> {
        SellingPlanAllocationConnectionQuery() {
            super("SellingPlanAllocationConnection", SellingPlanAllocationQuery::new);
        }
    }

    public static class CartLineConnectionQuery extends ConnectionQuery<CartLineQuery> {
        CartLineConnectionQuery() { super("CartLineConnection", CartLineQuery::new); }
    }

    public static class CheckoutLineItemConnectionQuery extends ConnectionQuery<CheckoutLineItemQuery> {
        CheckoutLineItemConnectionQuery() { super("CheckoutLineItemConnection", CheckoutLineItemQuery::new); }
    }

    public static class DiscountApplicationConnectionQuery extends ConnectionQuery<DiscountApplicationQuery> {
        DiscountApplicationConnectionQuery() { super("DiscountApplicationConnection", DiscountApplicationQuery::new); }
    }

    public static class MailingAddressConnectionQuery extends ConnectionQuery<MailingAddressQuery> {
        MailingAddressConnectionQuery() { super("MailingAddressConnection", MailingAddressQuery::new); }
    }

    public static class OrderConnectionQuery extends ConnectionQuery<OrderQuery> {
        OrderConnectionQuery() { super("OrderConnection", OrderQuery::new); }
    }

    public static class OrderLineItemConnectionQuery extends ConnectionQuery<OrderLineItemQuery> {
        OrderLineItemConnectionQuery() { super("OrderLineItemConnection", OrderLineItemQuery::new); }
    }

    // ---- queries ----

    public static class QueryRootQuery extends Selection<QueryRootQuery> {
        QueryRootQuery() { super("QueryRoot"); }

        public QueryRootQuery node(ID id, Definition<NodeQuery> definition) { return field("node", args("id", id), new NodeQuery(), definition); }

        public QueryRootQuery nodes(List<ID> ids, Definition<NodeQuery> definition) {
            return field("nodes", args("ids", ids), new NodeQuery(), definition);
        }

        public QueryRootQuery product(Definition<ProductArguments> arguments, Definition<ProductQuery> definition) {
            return field("product", args(new ProductArguments(), arguments), new ProductQuery(), definition);
        }

        public QueryRootQuery products(Definition<ProductsArguments> arguments, Definition<ProductConnectionQuery> definition) {
            return field("products", args(new ProductsArguments(), arguments), new ProductConnectionQuery(), definition);
        }

        public QueryRootQuery collection(Definition<CollectionArguments> arguments, Definition<CollectionQuery> definition) {
            return field("collection", args(new CollectionArguments(), arguments), new CollectionQuery(), definition);
        }

        public QueryRootQuery cart(ID id, Definition<CartQuery> definition) { return field("cart", args("id", id), new CartQuery(), definition); }

        public QueryRootQuery customer(String customerAccessToken, Definition<CustomerQuery> definition) {
            return field("customer", args("customerAccessToken", customerAccessToken), new CustomerQuery(), definition);
        }

        public QueryRootQuery shop(Definition<ShopQuery> definition) { return field("shop", new ShopQuery(), definition); }

        public QueryRootQuery search(String query, Definition<SearchArguments> arguments, Definition<SearchResultItemConnectionQuery> definition) {
            Map<String, Object> values = args(new SearchArguments(), arguments);
            values.put("query", query);
            return field("search", values, new SearchResultItemConnectionQuery(), definition);
        }

        public static class ProductArguments extends Arguments<ProductArguments> {
            public ProductArguments handle(String value) { return put("handle", value); }
        }

        public static class ProductsArguments extends Arguments<ProductsArguments> {
            public ProductsArguments first(Integer value) { return put("first", value); }
            public ProductsArguments after(String value) { return put("after", value); }
            public ProductsArguments sortKey(ProductSortKeys value) { return put("sortKey", value); }
            public ProductsArguments reverse(Boolean value) { return put("reverse", value); }
            public ProductsArguments query(String value) { return put("query", value); }
        }

        public static class CollectionArguments extends Arguments<CollectionArguments> {
            public CollectionArguments handle(String value) { return put("handle", value); }
        }

        public static class SearchArguments extends Arguments<SearchArguments> {
            public SearchArguments first(Integer value) { return put("first", value); }
            public SearchArguments after(String value) { return put("after", value); }
            public SearchArguments types(List<SearchType> value) { return put("types", value); }
            public SearchArguments productFilters(List<ProductFilter> value) { return put("productFilters", value); }
        }
    }

    public static class SearchResultItemQuery extends Selection<SearchResultItemQuery> {
        SearchResultItemQuery() { super("SearchResultItem"); }
        public SearchResultItemQuery onProduct(Definition<ProductQuery> definition) { return on(new ProductQuery(), definition); }
    }

    public static class FilterQuery extends Selection<FilterQuery> {
        FilterQuery() { super("Filter"); }
        public FilterQuery label() { return field("label"); }
        public FilterQuery values(Definition<FilterValueQuery> definition) { return field("values", new FilterValueQuery(), definition); }
    }

    public static class FilterValueQuery extends Selection<FilterValueQuery> {
        FilterValueQuery() { super("FilterValue"); }
        public FilterValueQuery label() { return field("label"); }
        public FilterValueQuery count() { return field("count"); }
        public FilterValueQuery input() { return field("input"); }
    }

    public static class NodeQuery extends Selection<NodeQuery> {
        NodeQuery() { super("Node"); }
        public NodeQuery id() { return field("id"); }
        public NodeQuery onProduct(Definition<ProductQuery> definition) { return on(new ProductQuery(), definition); }
        public NodeQuery onProductVariant(Definition<ProductVariantQuery> definition) { return on(new ProductVariantQuery(), definition); }
        public NodeQuery onCollection(Definition<CollectionQuery> definition) { return on(new CollectionQuery(), definition); }
        public NodeQuery onCheckout(Definition<CheckoutQuery> definition) { return on(new CheckoutQuery(), definition); }
        public NodeQuery onPayment(Definition<PaymentQuery> definition) { return on(new PaymentQuery(), definition); }
    }

    public static class ProductQuery extends NodeSelection<ProductQuery> {
        ProductQuery() { super("Product"); }
        public ProductQuery title() { return field("title"); }
        public ProductQuery handle() { return field("handle"); }
        public ProductQuery vendor() { return field("vendor"); }
        public ProductQuery tags() { return field("tags"); }
        public ProductQuery descriptionHtml() { return field("descriptionHtml"); }
        public ProductQuery onlineStoreUrl() { return field("onlineStoreUrl"); }
        public ProductQuery availableForSale() { return field("availableForSale"); }
        public ProductQuery options(Definition<ProductOptionQuery> definition) { return field("options", new ProductOptionQuery(), definition); }

        public ProductQuery priceRange(Definition<ProductPriceRangeQuery> definition) {
            return field("priceRange", new ProductPriceRangeQuery(), definition);
        }

        public ProductQuery compareAtPriceRange(Definition<ProductPriceRangeQuery> definition) {
            return field("compareAtPriceRange", new ProductPriceRangeQuery(), definition);
        }

        public ProductQuery images(Definition<FirstArguments> arguments, Definition<ImageConnectionQuery> definition) {
            return field("images", args(new FirstArguments(), arguments), new ImageConnectionQuery(), definition);
        }

        public ProductQuery variants(Definition<FirstArguments> arguments, Definition<ProductVariantConnectionQuery> definition) {
            return field("variants", args(new FirstArguments(), arguments), new ProductVariantConnectionQuery(), definition);
        }

        public ProductQuery metafield(String namespace, String key, Definition<MetafieldQuery> definition) {
            return field("metafield", args("namespace", namespace, "key", key), new MetafieldQuery(), definition);
        }
    }

    public static class ProductOptionQuery extends Selection<ProductOptionQuery> {
        ProductOptionQuery() { super("ProductOption"); }
        public ProductOptionQuery name() { return field("name"); }
        public ProductOptionQuery values() { return field("values"); }
    }

    public static class ProductPriceRangeQuery extends Selection<ProductPriceRangeQuery> {
        ProductPriceRangeQuery() { super("ProductPriceRange"); }

        public ProductPriceRangeQuery minVariantPrice(Definition<MoneyV2Query> definition) {
            return field("minVariantPrice", new MoneyV2Query(), definition);
        }

        public ProductPriceRangeQuery maxVariantPrice(Definition<MoneyV2Query> definition) {
            return field("maxVariantPrice", new MoneyV2Query(), definition);
        }
    }

    public static class MoneyV2Query extends Selection<MoneyV2Query> {
        MoneyV2Query() {
            super("MoneyV2");
        }

        public MoneyV2Query amount() { return field("amount"); }
        public MoneyV2Query currencyCode() { return field("currencyCode"); }
    }

    public static class ImageQuery extends Selection<ImageQuery> {
        ImageQuery() { super("Image"); }
        public ImageQuery url() { return field("url"); }
    }

    public static class MetafieldQuery extends NodeSelection<MetafieldQuery> {
        MetafieldQuery() { super("Metafield"); }
        public MetafieldQuery namespace() { return field("namespace"); }
        public MetafieldQuery key() { return field("key"); }
        public MetafieldQuery value() { return field("value"); }
    }

    public static class ProductVariantQuery extends NodeSelection<ProductVariantQuery> {
        ProductVariantQuery() { super("ProductVariant"); }
        public ProductVariantQuery title() { return field("title"); }
        public ProductVariantQuery sku() { return field("sku"); }
        public ProductVariantQuery availableForSale() { return field("availableForSale"); }
        public ProductVariantQuery quantityAvailable() { return field("quantityAvailable"); }
        public ProductVariantQuery price(Definition<MoneyV2Query> definition) { return field("price", new MoneyV2Query(), definition); }

        public ProductVariantQuery compareAtPrice(Definition<MoneyV2Query> definition) {
            return field("compareAtPrice", new MoneyV2Query(), definition);
        }

        public ProductVariantQuery selectedOptions(Definition<SelectedOptionQuery> definition) {
            return field("selectedOptions", new SelectedOptionQuery(), definition);
        }

        public ProductVariantQuery image(Definition<ImageQuery> definition) { return field("image", new ImageQuery(), definition); }
        public ProductVariantQuery product(Definition<ProductQuery> definition) { return field("product", new ProductQuery(), definition); }

        public ProductVariantQuery metafield(String namespace, String key, Definition<MetafieldQuery> definition) {
            return field("metafield", args("namespace", namespace, "key", key), new MetafieldQuery(), definition);
        }

        public ProductVariantQuery sellingPlanAllocations(Definition<FirstArguments> arguments, Definition<SellingPlanAllocationConnectionQuery> definition) {
            return field("sellingPlanAllocations", args(new FirstArguments(), arguments), new SellingPlanAllocationConnectionQuery(), definition);
        }
    }

    public static class SelectedOptionQuery extends Selection<SelectedOptionQuery> {
        SelectedOptionQuery() { super("SelectedOption"); }
        public SelectedOptionQuery name() { return field("name"); }
        public SelectedOptionQuery value() { return field("value"); }
    }

    public static class CollectionQuery extends NodeSelection<CollectionQuery> {
        CollectionQuery() { super("Collection"); }
        public CollectionQuery title() { return field("title"); }
        public CollectionQuery handle() { return field("handle"); }
        public CollectionQuery description() { return field("description"); }

        public CollectionQuery metafield(String namespace, String key, Definition<MetafieldQuery> definition) {
            return field("metafield", args("namespace", namespace, "key", key), new MetafieldQuery(), definition);
        }

        public CollectionQuery image(Definition<ImageQuery> definition) { return field("image", new ImageQuery(), definition); }

        public CollectionQuery products(Definition<ProductsArguments> arguments, Definition<ProductConnectionQuery> definition) {
            return field("products", args(new ProductsArguments(), arguments), new ProductConnectionQuery(), definition);
        }

        public static class ProductsArguments extends Arguments<ProductsArguments> {
            public ProductsArguments first(Integer value) { return put("first", value); }
            public ProductsArguments after(String value) { return put("after", value); }
            public ProductsArguments sortKey(ProductCollectionSortKeys value) { return put("sortKey", value); }
            public ProductsArguments reverse(Boolean value) { return put("reverse", value); }
            public ProductsArguments filters(List<ProductFilter> value) { return put("filters", value); }
        }
    }

    public static class SellingPlanAllocationQuery extends Selection<SellingPlanAllocationQuery> {
        SellingPlanAllocationQuery() { super("SellingPlanAllocation"); }

        public SellingPlanAllocationQuery sellingPlan(Definition<SellingPlanQuery> definition) {
            return field("sellingPlan", new SellingPlanQuery(), definition);
        }

        public SellingPlanAllocationQuery priceAdjustments(Definition<SellingPlanAllocationPriceAdjustmentQuery> definition) {
            return field("priceAdjustments", new SellingPlanAllocationPriceAdjustmentQuery(), definition);
        }
    }

    public static class SellingPlanAllocationPriceAdjustmentQuery extends Selection<SellingPlanAllocationPriceAdjustmentQuery> {
        SellingPlanAllocationPriceAdjustmentQuery() { super("SellingPlanAllocationPriceAdjustment"); }

        public SellingPlanAllocationPriceAdjustmentQuery price(Definition<MoneyV2Query> definition) {
            return field("price", new MoneyV2Query(), definition);
        }

        public SellingPlanAllocationPriceAdjustmentQuery compareAtPrice(Definition<MoneyV2Query> definition) {
            return field("compareAtPrice", new MoneyV2Query(), definition);
        }

        public SellingPlanAllocationPriceAdjustmentQuery perDeliveryPrice(Definition<MoneyV2Query> definition) {
            return field("perDeliveryPrice", new MoneyV2Query(), definition);
        }

        public SellingPlanAllocationPriceAdjustmentQuery unitPrice(Definition<MoneyV2Query> definition) {
            return field("unitPrice", new MoneyV2Query(), definition);
        }
    }

    public static class SellingPlanQuery extends Selection<SellingPlanQuery> {
        SellingPlanQuery() { super("SellingPlan"); }
        public SellingPlanQuery id() { return field("id"); }
        public SellingPlanQuery name() { return field("name"); }
        public SellingPlanQuery description() { return field("description"); }
        public SellingPlanQuery recurringDeliveries() { return field("recurringDeliveries"); }

        public SellingPlanQuery options(Definition<SellingPlanOptionQuery> definition) {
            return field("options", new SellingPlanOptionQuery(), definition);
        }

        public SellingPlanQuery priceAdjustments(Definition<SellingPlanPriceAdjustmentQuery> definition) {
            return field("priceAdjustments", new SellingPlanPriceAdjustmentQuery(), definition);
        }
    }

    public static class SellingPlanOptionQuery extends Selection<SellingPlanOptionQuery> {
        SellingPlanOptionQuery() { super("SellingPlanOption"); }
        public SellingPlanOptionQuery name() { return field("name"); }
        public SellingPlanOptionQuery value() { return field("value"); }
    }

    public static class SellingPlanPriceAdjustmentQuery extends Selection<SellingPlanPriceAdjustmentQuery> {
        SellingPlanPriceAdjustmentQuery() { super("SellingPlanPriceAdjustment"); }
        public SellingPlanPriceAdjustmentQuery orderCount() { return field("orderCount"); }

        public SellingPlanPriceAdjustmentQuery adjustmentValue(Definition<SellingPlanPriceAdjustmentValueQuery> definition) {
            return field("adjustmentValue", new SellingPlanPriceAdjustmentValueQuery(), definition);
        }
    }

    public static class SellingPlanPriceAdjustmentValueQuery extends Selection<SellingPlanPriceAdjustmentValueQuery> {
        SellingPlanPriceAdjustmentValueQuery() { super("SellingPlanPriceAdjustmentValue"); }

        public SellingPlanPriceAdjustmentValueQuery onSellingPlanFixedAmountPriceAdjustment(Definition<SellingPlanFixedAmountPriceAdjustmentQuery> definition) {
            return on(new SellingPlanFixedAmountPriceAdjustmentQuery(), definition);
        }

        public SellingPlanPriceAdjustmentValueQuery onSellingPlanFixedPriceAdjustment(Definition<SellingPlanFixedPriceAdjustmentQuery> definition) {
            return on(new SellingPlanFixedPriceAdjustmentQuery(), definition);
        }

        public SellingPlanPriceAdjustmentValueQuery onSellingPlanPercentagePriceAdjustment(Definition<SellingPlanPercentagePriceAdjustmentQuery> definition) {
            return on(new SellingPlanPercentagePriceAdjustmentQuery(), definition);
        }
    }

    public static class SellingPlanFixedAmountPriceAdjustmentQuery extends Selection<SellingPlanFixedAmountPriceAdjustmentQuery> {
        SellingPlanFixedAmountPriceAdjustmentQuery() { super("SellingPlanFixedAmountPriceAdjustment"); }

        public SellingPlanFixedAmountPriceAdjustmentQuery adjustmentAmount(Definition<MoneyV2Query> definition) {
            return field("adjustmentAmount", new MoneyV2Query(), definition);
        }
    }

    public static class SellingPlanFixedPriceAdjustmentQuery extends Selection<SellingPlanFixedPriceAdjustmentQuery> {
        SellingPlanFixedPriceAdjustmentQuery() { super("SellingPlanFixedPriceAdjustment"); }

        public SellingPlanFixedPriceAdjustmentQuery price(Definition<MoneyV2Query> definition) {
            return field("price", new MoneyV2Query(), definition);
        }
    }

    public static class SellingPlanPercentagePriceAdjustmentQuery extends Selection<SellingPlanPercentagePriceAdjustmentQuery> {
        SellingPlanPercentagePriceAdjustmentQuery() { super("SellingPlanPercentagePriceAdjustment"); }

        public SellingPlanPercentagePriceAdjustmentQuery adjustmentPercentage() { return field("adjustmentPercentage"); }
    }

    public static class AttributeQuery extends Selection<AttributeQuery> {
        AttributeQuery() { super("Attribute"); }
        public AttributeQuery key() { return field("key"); }
        public AttributeQuery value() { return field("value"); }
    }

    public static class CartQuery extends NodeSelection<CartQuery> {
        CartQuery() { super("Cart"); }

        public CartQuery cost(Definition<CartCostQuery> definition) { return field("cost", new CartCostQuery(), definition); }

        public CartQuery lines(Definition<FirstArguments> arguments, Definition<CartLineConnectionQuery> definition) {
            return field("lines", args(new FirstArguments(), arguments), new CartLineConnectionQuery(), definition);
        }

        public CartQuery discountAllocations(Definition<CartDiscountAllocationQuery> definition) {
            return field("discountAllocations", new CartDiscountAllocationQuery(), definition);
        }

        public CartQuery discountCodes(Definition<CartDiscountCodeQuery> definition) {
            return field("discountCodes", new CartDiscountCodeQuery(), definition);
        }

        public CartQuery note() { return field("note"); }
        public CartQuery attributes(Definition<AttributeQuery> definition) { return field("attributes", new AttributeQuery(), definition); }
        public CartQuery checkoutUrl() { return field("checkoutUrl"); }
    }

    public static class CartCostQuery extends Selection<CartCostQuery> {
        CartCostQuery() { super("CartCost"); }

        public CartCostQuery subtotalAmount(Definition<MoneyV2Query> definition) { return field("subtotalAmount", new MoneyV2Query(), definition); }

        public CartCostQuery checkoutChargeAmount(Definition<MoneyV2Query> definition) {
            return field("checkoutChargeAmount", new MoneyV2Query(), definition);
        }

        public CartCostQuery totalAmount(Definition<MoneyV2Query> definition) { return field("totalAmount", new MoneyV2Query(), definition); }
        public CartCostQuery totalTaxAmount(Definition<MoneyV2Query> definition) { return field("totalTaxAmount", new MoneyV2Query(), definition); }
        public CartCostQuery totalDutyAmount(Definition<MoneyV2Query> definition) { return field("totalDutyAmount", new MoneyV2Query(), definition); }
    }

    public static class CartLineQuery extends NodeSelection<CartLineQuery> {
        CartLineQuery() { super("CartLine"); }

        /** The id of a Node is always selected. */
        public CartLineQuery id() { return this; }
        public CartLineQuery quantity() { return field("quantity"); }
        public CartLineQuery merchandise(Definition<MerchandiseQuery> definition) { return field("merchandise", new MerchandiseQuery(), definition); }
        public CartLineQuery attributes(Definition<AttributeQuery> definition) { return field("attributes", new AttributeQuery(), definition); }

        public CartLineQuery discountAllocations(Definition<CartDiscountAllocationQuery> definition) {
            return field("discountAllocations", new CartDiscountAllocationQuery(), definition);
        }

        public CartLineQuery sellingPlanAllocation(Definition<SellingPlanAllocationQuery> definition) {
            return field("sellingPlanAllocation", new SellingPlanAllocationQuery(), definition);
        }
    }

    public static class MerchandiseQuery extends Selection<MerchandiseQuery> {
        MerchandiseQuery() { super("Merchandise"); }

        public MerchandiseQuery onProductVariant(Definition<ProductVariantQuery> definition) { return on(new ProductVariantQuery(), definition); }
    }

    public static class CartDiscountAllocationQuery extends Selection<CartDiscountAllocationQuery> {
        CartDiscountAllocationQuery() { super("CartDiscountAllocation"); }

        public CartDiscountAllocationQuery discountedAmount(Definition<MoneyV2Query> definition) {
            return field("discountedAmount", new MoneyV2Query(), definition);
        }

        public CartDiscountAllocationQuery onCartCodeDiscountAllocation(Definition<CartCodeDiscountAllocationQuery> definition) {
            return on(new CartCodeDiscountAllocationQuery(), definition);
        }

        public CartDiscountAllocationQuery onCartAutomaticDiscountAllocation(Definition<CartTitledDiscountAllocationQuery> definition) {
            return on(new CartTitledDiscountAllocationQuery("CartAutomaticDiscountAllocation"), definition);
        }

        public CartDiscountAllocationQuery onCartCustomDiscountAllocation(Definition<CartTitledDiscountAllocationQuery> definition) {
            return on(new CartTitledDiscountAllocationQuery("CartCustomDiscountAllocation"), definition);
        }
    }

    public static class CartCodeDiscountAllocationQuery extends Selection<CartCodeDiscountAllocationQuery> {
        CartCodeDiscountAllocationQuery() { super("CartCodeDiscountAllocation"); }
        public CartCodeDiscountAllocationQuery code() { return field("code"); }
    }

    /** The automatic and the custom allocation, which both carry a title. */
    public static class CartTitledDiscountAllocationQuery extends Selection<CartTitledDiscountAllocationQuery> {
        CartTitledDiscountAllocationQuery(String typeName) { super(typeName); }
        public CartTitledDiscountAllocationQuery title() { return field("title"); }
    }

    public static class CartDiscountCodeQuery extends Selection<CartDiscountCodeQuery> {
        CartDiscountCodeQuery() { super("CartDiscountCode"); }
        public CartDiscountCodeQuery code() { return field("code"); }
        public CartDiscountCodeQuery applicable() { return field("applicable"); }
    }

    public static class CartUserErrorQuery extends Selection<CartUserErrorQuery> {
        CartUserErrorQuery() { super("CartUserError"); }
        public CartUserErrorQuery field() { return field("field"); }
        public CartUserErrorQuery message() { return field("message"); }
        public CartUserErrorQuery code() { return field("code"); }
    }

    public static class CheckoutQuery extends NodeSelection<CheckoutQuery> {
        CheckoutQuery() { super("Checkout"); }
        public CheckoutQuery webUrl() { return field("webUrl"); }
        public CheckoutQuery ready() { return field("ready"); }
        public CheckoutQuery completedAt() { return field("completedAt"); }
        public CheckoutQuery email() { return field("email"); }
        public CheckoutQuery note() { return field("note"); }
        public CheckoutQuery currencyCode() { return field("currencyCode"); }
        public CheckoutQuery subtotalPrice(Definition<MoneyV2Query> definition) { return field("subtotalPrice", new MoneyV2Query(), definition); }
        public CheckoutQuery totalTax(Definition<MoneyV2Query> definition) { return field("totalTax", new MoneyV2Query(), definition); }
        public CheckoutQuery totalPrice(Definition<MoneyV2Query> definition) { return field("totalPrice", new MoneyV2Query(), definition); }
        public CheckoutQuery paymentDue(Definition<MoneyV2Query> definition) { return field("paymentDue", new MoneyV2Query(), definition); }

        public CheckoutQuery lineItems(Definition<FirstArguments> arguments, Definition<CheckoutLineItemConnectionQuery> definition) {
            return field("lineItems", args(new FirstArguments(), arguments), new CheckoutLineItemConnectionQuery(), definition);
        }

        public CheckoutQuery shippingAddress(Definition<MailingAddressQuery> definition) {
            return field("shippingAddress", new MailingAddressQuery(), definition);
        }

        public CheckoutQuery shippingLine(Definition<ShippingRateQuery> definition) {
            return field("shippingLine", new ShippingRateQuery(), definition);
        }

        public CheckoutQuery availableShippingRates(Definition<AvailableShippingRatesQuery> definition) {
            return field("availableShippingRates", new AvailableShippingRatesQuery(), definition);
        }

        public CheckoutQuery discountApplications(Definition<FirstArguments> arguments, Definition<DiscountApplicationConnectionQuery> definition) {
            return field("discountApplications", args(new FirstArguments(), arguments), new DiscountApplicationConnectionQuery(), definition);
        }

        public CheckoutQuery appliedGiftCards(Definition<AppliedGiftCardQuery> definition) {
            return field("appliedGiftCards", new AppliedGiftCardQuery(), definition);
        }

        public CheckoutQuery customAttributes(Definition<AttributeQuery> definition) {
            return field("customAttributes", new AttributeQuery(), definition);
        }

        public CheckoutQuery order(Definition<OrderQuery> definition) { return field("order", new OrderQuery(), definition); }
    }

    public static class CheckoutLineItemQuery extends NodeSelection<CheckoutLineItemQuery> {
        CheckoutLineItemQuery() { super("CheckoutLineItem"); }
        public CheckoutLineItemQuery title() { return field("title"); }
        public CheckoutLineItemQuery quantity() { return field("quantity"); }

        public CheckoutLineItemQuery variant(Definition<ProductVariantQuery> definition) {
            return field("variant", new ProductVariantQuery(), definition);
        }

        public CheckoutLineItemQuery customAttributes(Definition<AttributeQuery> definition) {
            return field("customAttributes", new AttributeQuery(), definition);
        }
    }

    public static class ShippingRateQuery extends Selection<ShippingRateQuery> {
        ShippingRateQuery() { super("ShippingRate"); }
        public ShippingRateQuery handle() { return field("handle"); }
        public ShippingRateQuery title() { return field("title"); }
        public ShippingRateQuery price(Definition<MoneyV2Query> definition) { return field("price", new MoneyV2Query(), definition); }
    }

    public static class AvailableShippingRatesQuery extends Selection<AvailableShippingRatesQuery> {
        AvailableShippingRatesQuery() { super("AvailableShippingRates"); }
        public AvailableShippingRatesQuery ready() { return field("ready"); }

        public AvailableShippingRatesQuery shippingRates(Definition<ShippingRateQuery> definition) {
            return field("shippingRates", new ShippingRateQuery(), definition);
        }
    }

    public static class DiscountApplicationQuery extends Selection<DiscountApplicationQuery> {
        DiscountApplicationQuery() { super("DiscountApplication"); }

        public DiscountApplicationQuery onDiscountCodeApplication(Definition<DiscountCodeApplicationQuery> definition) {
            return on(new DiscountCodeApplicationQuery(), definition);
        }
    }

    public static class DiscountCodeApplicationQuery extends Selection<DiscountCodeApplicationQuery> {
        DiscountCodeApplicationQuery() { super("DiscountCodeApplication"); }
        public DiscountCodeApplicationQuery code() { return field("code"); }
        public DiscountCodeApplicationQuery applicable() { return field("applicable"); }
    }

    public static class AppliedGiftCardQuery extends NodeSelection<AppliedGiftCardQuery> {
        AppliedGiftCardQuery() { super("AppliedGiftCard"); }
        public AppliedGiftCardQuery lastCharacters() { return field("lastCharacters"); }
        public AppliedGiftCardQuery amountUsed(Definition<MoneyV2Query> definition) { return field("amountUsed", new MoneyV2Query(), definition); }
        public AppliedGiftCardQuery balance(Definition<MoneyV2Query> definition) { return field("balance", new MoneyV2Query(), definition); }
    }

    public static class CheckoutUserErrorQuery extends Selection<CheckoutUserErrorQuery> {
        CheckoutUserErrorQuery() { super("CheckoutUserError"); }
        public CheckoutUserErrorQuery field() { return field("field"); }
        public CheckoutUserErrorQuery message() { return field("message"); }
        public CheckoutUserErrorQuery code() { return field("code"); }
    }

    public static class PaymentQuery extends NodeSelection<PaymentQuery> {
        PaymentQuery() { super("Payment"); }
        public PaymentQuery ready() { return field("ready"); }
        public PaymentQuery errorMessage() { return field("errorMessage"); }
        public PaymentQuery amount(Definition<MoneyV2Query> definition) { return field("amount", new MoneyV2Query(), definition); }
        public PaymentQuery checkout(Definition<CheckoutQuery> definition) { return field("checkout", new CheckoutQuery(), definition); }
    }

    public static class MailingAddressQuery extends NodeSelection<MailingAddressQuery> {
        MailingAddressQuery() { super("MailingAddress"); }
        public MailingAddressQuery firstName() { return field("firstName"); }
        public MailingAddressQuery lastName() { return field("lastName"); }
        public MailingAddressQuery address1() { return field("address1"); }
        public MailingAddressQuery address2() { return field("address2"); }
        public MailingAddressQuery city() { return field("city"); }
        public MailingAddressQuery province() { return field("province"); }
        public MailingAddressQuery provinceCode() { return field("provinceCode"); }
        public MailingAddressQuery country() { return field("country"); }
        public MailingAddressQuery countryCodeV2() { return field("countryCodeV2"); }
        public MailingAddressQuery zip() { return field("zip"); }
        public MailingAddressQuery phone() { return field("phone"); }
    }

    public static class ShopQuery extends Selection<ShopQuery> {
        ShopQuery() { super("Shop"); }
        public ShopQuery name() { return field("name"); }
        public ShopQuery paymentSettings(Definition<PaymentSettingsQuery> definition) {
            return field("paymentSettings", new PaymentSettingsQuery(), definition);
        }
    }

    public static class PaymentSettingsQuery extends Selection<PaymentSettingsQuery> {
        PaymentSettingsQuery() { super("PaymentSettings"); }
        public PaymentSettingsQuery countryCode() { return field("countryCode"); }
        public PaymentSettingsQuery currencyCode() { return field("currencyCode"); }
    }

    public static class CustomerQuery extends Selection<CustomerQuery> {
        CustomerQuery() { super("Customer"); }
        public CustomerQuery id() { return field("id"); }
        public CustomerQuery email() { return field("email"); }
        public CustomerQuery firstName() { return field("firstName"); }
        public CustomerQuery lastName() { return field("lastName"); }
        public CustomerQuery phone() { return field("phone"); }
        public CustomerQuery acceptsMarketing() { return field("acceptsMarketing"); }

        public CustomerQuery addresses(Definition<FirstArguments> arguments, Definition<MailingAddressConnectionQuery> definition) {
            return field("addresses", args(new FirstArguments(), arguments), new MailingAddressConnectionQuery(), definition);
        }

        public CustomerQuery orders(Definition<FirstArguments> arguments, Definition<OrderConnectionQuery> definition) {
            return field("orders", args(new FirstArguments(), arguments), new OrderConnectionQuery(), definition);
        }
    }

    public static class OrderQuery extends NodeSelection<OrderQuery> {
        OrderQuery() { super("Order"); }
        public OrderQuery name() { return field("name"); }
        public OrderQuery orderNumber() { return field("orderNumber"); }
        public OrderQuery processedAt() { return field("processedAt"); }
        public OrderQuery statusUrl() { return field("statusUrl"); }
        public OrderQuery totalPrice(Definition<MoneyV2Query> definition) { return field("totalPrice", new MoneyV2Query(), definition); }

        public OrderQuery lineItems(Definition<FirstArguments> arguments, Definition<OrderLineItemConnectionQuery> definition) {
            return field("lineItems", args(new FirstArguments(), arguments), new OrderLineItemConnectionQuery(), definition);
        }
    }

    public static class OrderLineItemQuery extends Selection<OrderLineItemQuery> {
        OrderLineItemQuery() { super("OrderLineItem"); }
        public OrderLineItemQuery title() { return field("title"); }
        public OrderLineItemQuery quantity() { return field("quantity"); }

        public OrderLineItemQuery variant(Definition<ProductVariantQuery> definition) {
            return field("variant", new ProductVariantQuery(), definition);
        }
    }

    public static class CustomerAccessTokenQuery extends Selection<CustomerAccessTokenQuery> {
        CustomerAccessTokenQuery() { super("CustomerAccessToken"); }
        public CustomerAccessTokenQuery accessToken() { return field("accessToken"); }
        public CustomerAccessTokenQuery expiresAt() { return field("expiresAt"); }
    }

    public static class CustomerUserErrorQuery extends Selection<CustomerUserErrorQuery> {
        CustomerUserErrorQuery() { super("CustomerUserError"); }
        public CustomerUserErrorQuery field() { return field("field"); }
        public CustomerUserErrorQuery message() { return field("message"); }
        public CustomerUserErrorQuery code() { return field("code"); }
    }

    // ---- mutations ----

    public static class MutationQuery extends Selection<MutationQuery> {
        MutationQuery() { super("Mutation"); }

        public MutationQuery cartCreate(Definition<CartCreateArguments> arguments, Definition<CartPayloadQuery> definition) {
            return field("cartCreate", args(new CartCreateArguments(), arguments), new CartPayloadQuery(), definition);
        }

        public MutationQuery cartAttributesUpdate(List<AttributeInput> attributes, ID cartId, Definition<CartPayloadQuery> definition) {
            return field("cartAttributesUpdate", args("attributes", attributes, "cartId", cartId), new CartPayloadQuery(), definition);
        }

        public MutationQuery cartLinesAdd(List<CartLineInput> lines, ID cartId, Definition<CartPayloadQuery> definition) {
            return field("cartLinesAdd", args("lines", lines, "cartId", cartId), new CartPayloadQuery(), definition);
        }

        public MutationQuery cartLinesRemove(ID cartId, List<ID> lineIds, Definition<CartPayloadQuery> definition) {
            return field("cartLinesRemove", args("cartId", cartId, "lineIds", lineIds), new CartPayloadQuery(), definition);
        }

        public MutationQuery cartLinesUpdate(ID cartId, List<CartLineUpdateInput> lines, Definition<CartPayloadQuery> definition) {
            return field("cartLinesUpdate", args("cartId", cartId, "lines", lines), new CartPayloadQuery(), definition);
        }

        public MutationQuery cartDiscountCodesUpdate(ID cartId, Definition<CartDiscountCodesUpdateArguments> arguments, Definition<CartPayloadQuery> definition) {
            Map<String, Object> values = args(new CartDiscountCodesUpdateArguments(), arguments);
            values.put("cartId", cartId);
            return field("cartDiscountCodesUpdate", values, new CartPayloadQuery(), definition);
        }

        public MutationQuery cartBuyerIdentityUpdate(ID cartId, CartBuyerIdentityInput buyerIdentity, Definition<CartPayloadQuery> definition) {
            return field("cartBuyerIdentityUpdate", args("cartId", cartId, "buyerIdentity", buyerIdentity), new CartPayloadQuery(), definition);
        }

        public MutationQuery checkoutCreate(CheckoutCreateInput input, Definition<CheckoutCreateArguments> arguments, Definition<CheckoutPayloadQuery> definition) {
            Map<String, Object> values = args(new CheckoutCreateArguments(), arguments);
            values.put("input", input);
            return field("checkoutCreate", values, new CheckoutPayloadQuery(), definition);
        }

        public MutationQuery checkoutDiscountCodeApplyV2(String discountCode, ID checkoutId, Definition<CheckoutPayloadQuery> definition) {
            return field("checkoutDiscountCodeApplyV2", args("discountCode", discountCode, "checkoutId", checkoutId), new CheckoutPayloadQuery(), definition);
        }

        public MutationQuery checkoutDiscountCodeRemove(ID checkoutId, Definition<CheckoutPayloadQuery> definition) {
            return field("checkoutDiscountCodeRemove", args("checkoutId", checkoutId), new CheckoutPayloadQuery(), definition);
        }

        public MutationQuery checkoutGiftCardsAppend(List<String> giftCardCodes, ID checkoutId, Definition<CheckoutPayloadQuery> definition) {
            return field("checkoutGiftCardsAppend", args("giftCardCodes", giftCardCodes, "checkoutId", checkoutId), new CheckoutPayloadQuery(), definition);
        }

        public MutationQuery checkoutShippingAddressUpdateV2(MailingAddressInput shippingAddress, ID checkoutId, Definition<CheckoutPayloadQuery> definition) {
            return field("checkoutShippingAddressUpdateV2", args("shippingAddress", shippingAddress, "checkoutId", checkoutId), new CheckoutPayloadQuery(), definition);
        }

        public MutationQuery checkoutShippingLineUpdate(ID checkoutId, String shippingRateHandle, Definition<CheckoutPayloadQuery> definition) {
            return field("checkoutShippingLineUpdate", args("checkoutId", checkoutId, "shippingRateHandle", shippingRateHandle), new CheckoutPayloadQuery(), definition);
        }

        public MutationQuery checkoutEmailUpdateV2(ID checkoutId, String email, Definition<CheckoutPayloadQuery> definition) {
            return field("checkoutEmailUpdateV2", args("checkoutId", checkoutId, "email", email), new CheckoutPayloadQuery(), definition);
        }

        public MutationQuery checkoutAttributesUpdateV2(ID checkoutId, CheckoutAttributesUpdateV2Input input, Definition<CheckoutPayloadQuery> definition) {
            return field("checkoutAttributesUpdateV2", args("checkoutId", checkoutId, "input", input), new CheckoutPayloadQuery(), definition);
        }

        public MutationQuery checkoutLineItemsReplace(List<CheckoutLineItemInput> lineItems, ID checkoutId, Definition<CheckoutPayloadQuery> definition) {
            return field("checkoutLineItemsReplace", args("lineItems", lineItems, "checkoutId", checkoutId), new CheckoutPayloadQuery(), definition);
        }

        public MutationQuery checkoutCompleteWithCreditCardV2(ID checkoutId, CreditCardPaymentInputV2 payment, Definition<CheckoutPayloadQuery> definition) {
            return field("checkoutCompleteWithCreditCardV2", args("checkoutId", checkoutId, "payment", payment), new CheckoutPayloadQuery(), definition);
        }

        public MutationQuery checkoutCompleteFree(ID checkoutId, Definition<CheckoutPayloadQuery> definition) {
            return field("checkoutCompleteFree", args("checkoutId", checkoutId), new CheckoutPayloadQuery(), definition);
        }

        public MutationQuery customerCreate(CustomerCreateInput input, Definition<CustomerPayloadQuery> definition) {
            return field("customerCreate", args("input", input), new CustomerPayloadQuery(), definition);
        }

        public MutationQuery customerAccessTokenCreate(CustomerAccessTokenCreateInput input, Definition<CustomerPayloadQuery> definition) {
            return field("customerAccessTokenCreate", args("input", input), new CustomerPayloadQuery(), definition);
        }

        public MutationQuery customerAccessTokenCreateWithMultipass(String multipassToken, Definition<CustomerPayloadQuery> definition) {
            return field("customerAccessTokenCreateWithMultipass", args("multipassToken", multipassToken), new CustomerPayloadQuery(), definition);
        }

        public MutationQuery customerRecover(String email, Definition<CustomerPayloadQuery> definition) {
            return field("customerRecover", args("email", email), new CustomerPayloadQuery(), definition);
        }

        public static class CartCreateArguments extends Arguments<CartCreateArguments> {
            public CartCreateArguments input(CartInput value) { return put("input", value); }
        }

        public static class CartDiscountCodesUpdateArguments extends Arguments<CartDiscountCodesUpdateArguments> {
            public CartDiscountCodesUpdateArguments discountCodes(List<String> value) { return put("discountCodes", value); }
        }

        public static class CheckoutCreateArguments extends Arguments<CheckoutCreateArguments> {
            public CheckoutCreateArguments queueToken(String value) { return put("queueToken", value); }
        }
    }

    /** The payload of every cart mutation. */
    public static class CartPayloadQuery extends Selection<CartPayloadQuery> {
        CartPayloadQuery() { super("CartPayload"); }

        public CartPayloadQuery cart(Definition<CartQuery> definition) { return field("cart", new CartQuery(), definition); }

        public CartPayloadQuery userErrors(Definition<CartUserErrorQuery> definition) {
            return field("userErrors", new CartUserErrorQuery(), definition);
        }
    }

    /** The payload of every checkout mutation. */
    public static class CheckoutPayloadQuery extends Selection<CheckoutPayloadQuery> {
        CheckoutPayloadQuery() { super("CheckoutPayload"); }

        public CheckoutPayloadQuery checkout(Definition<CheckoutQuery> definition) { return field("checkout", new CheckoutQuery(), definition); }

        public CheckoutPayloadQuery checkoutUserErrors(Definition<CheckoutUserErrorQuery> definition) {
            return field("checkoutUserErrors", new CheckoutUserErrorQuery(), definition);
        }

        public CheckoutPayloadQuery userErrors(Definition<CheckoutUserErrorQuery> definition) {
            return field("userErrors", new CheckoutUserErrorQuery(), definition);
        }

        public CheckoutPayloadQuery queueToken() { return field("queueToken"); }
        public CheckoutPayloadQuery payment(Definition<PaymentQuery> definition) { return field("payment", new PaymentQuery(), definition); }
    }

    /** The payload of every customer mutation. */
    public static class CustomerPayloadQuery extends Selection<CustomerPayloadQuery> {
        CustomerPayloadQuery() { super("CustomerPayload"); }

        public CustomerPayloadQuery customer(Definition<CustomerQuery> definition) { return field("customer", new CustomerQuery(), definition); }

        public CustomerPayloadQuery customerAccessToken(Definition<CustomerAccessTokenQuery> definition) {
            return field("customerAccessToken", new CustomerAccessTokenQuery(), definition);
        }

        public CustomerPayloadQuery customerUserErrors(Definition<CustomerUserErrorQuery> definition) {
            return field("customerUserErrors", new CustomerUserErrorQuery(), definition);
        }
    }

    // ---- responses: each holds what its query selected, under the field's name (or name__alias) ----

    public abstract static class Response<T extends Response<T>> extends AbstractResponse<T> {
        @Override
        public boolean unwrapsToObject(String key) { return false; }
        /**
         * Gives the Java class's simple name, which matches the schema type only where the class
         * names do. A plain Edge reports Edge, where the SDK's ProductEdge reports ProductEdge.
         */
        public String getGraphQlTypeName() { return getClass().getSimpleName(); }

        @SuppressWarnings("unchecked")
        <V> V value(String field) { return (V) get(field); }
    }

    public interface Node extends com.shopify.graphql.support.Node { }
    public interface Merchandise { }
    public interface CartDiscountAllocation { MoneyV2 getDiscountedAmount(); }
    public interface SellingPlanPriceAdjustmentValue { }

    public static class QueryRoot extends Response<QueryRoot> {
        public Node getNode() { return value("node"); }
        public List<Node> getNodes() { return value("nodes"); }
        public Product getProduct() { return value("product"); }
        public ProductConnection getProducts() { return value("products"); }
        public Collection getCollection() { return value("collection"); }
        public Cart getCart() { return value("cart"); }
        public Customer getCustomer() { return value("customer"); }
        public Shop getShop() { return value("shop"); }
        public SearchResultItemConnection getSearch() { return value("search"); }
    }

    public static class Shop extends Response<Shop> {
        public String getName() { return value("name"); }
        public PaymentSettings getPaymentSettings() { return value("paymentSettings"); }
    }

    public static class PaymentSettings extends Response<PaymentSettings> {
        public CountryCode getCountryCode() { return value("countryCode"); }
        public CurrencyCode getCurrencyCode() { return value("currencyCode"); }
    }

    public static class Mutation extends Response<Mutation> {
        public CartPayload getCartCreate() { return value("cartCreate"); }
        public CartPayload getCartAttributesUpdate() { return value("cartAttributesUpdate"); }
        public CartPayload getCartLinesAdd() { return value("cartLinesAdd"); }
        public CartPayload getCartLinesRemove() { return value("cartLinesRemove"); }
        public CartPayload getCartLinesUpdate() { return value("cartLinesUpdate"); }
        public CartPayload getCartDiscountCodesUpdate() { return value("cartDiscountCodesUpdate"); }
        public CartPayload getCartBuyerIdentityUpdate() { return value("cartBuyerIdentityUpdate"); }
        public CheckoutPayload getCheckoutCreate() { return value("checkoutCreate"); }
        public CheckoutPayload getCheckoutDiscountCodeApplyV2() { return value("checkoutDiscountCodeApplyV2"); }
        public CheckoutPayload getCheckoutDiscountCodeRemove() { return value("checkoutDiscountCodeRemove"); }
        public CheckoutPayload getCheckoutGiftCardsAppend() { return value("checkoutGiftCardsAppend"); }
        public CheckoutPayload getCheckoutShippingAddressUpdateV2() { return value("checkoutShippingAddressUpdateV2"); }
        public CheckoutPayload getCheckoutShippingLineUpdate() { return value("checkoutShippingLineUpdate"); }
        public CheckoutPayload getCheckoutEmailUpdateV2() { return value("checkoutEmailUpdateV2"); }
        public CheckoutPayload getCheckoutAttributesUpdateV2() { return value("checkoutAttributesUpdateV2"); }
        public CheckoutPayload getCheckoutLineItemsReplace() { return value("checkoutLineItemsReplace"); }
        public CheckoutPayload getCheckoutCompleteWithCreditCardV2() { return value("checkoutCompleteWithCreditCardV2"); }
        public CheckoutPayload getCheckoutCompleteFree() { return value("checkoutCompleteFree"); }
        public CustomerPayload getCustomerCreate() { return value("customerCreate"); }
        public CustomerPayload getCustomerAccessTokenCreate() { return value("customerAccessTokenCreate"); }
        public CustomerPayload getCustomerAccessTokenCreateWithMultipass() { return value("customerAccessTokenCreateWithMultipass"); }
        public CustomerPayload getCustomerRecover() { return value("customerRecover"); }
    }

    public static class Connection<N> extends Response<Connection<N>> {
        public List<Edge<N>> getEdges() { return value("edges"); }
        public PageInfo getPageInfo() { return value("pageInfo"); }
    }

    public static class Edge<N> extends Response<Edge<N>> {
        public String getCursor() { return value("cursor"); }
        public N getNode() { return value("node"); }
    }

    public static class PageInfo extends Response<PageInfo> {
        public Boolean getHasNextPage() { return value("hasNextPage"); }
    }

    public static class ProductConnection extends Connection<Product> {
        public List<Filter> getFilters() { return value("filters"); }
    }

    public static class SearchResultItemConnection extends Connection<SearchResultItem> {
        public List<Filter> getProductFilters() { return value("productFilters"); }
    }

    public interface SearchResultItem { }

    public static class Filter extends Response<Filter> {
        public String getLabel() { return value("label"); }
        public List<FilterValue> getValues() { return value("values"); }
    }

    public static class FilterValue extends Response<FilterValue> {
        public String getLabel() { return value("label"); }
        public Integer getCount() { return value("count"); }
        public String getInput() { return value("input"); }
    }
    public static class ProductVariantConnection extends Connection<ProductVariant> { }
    public static class ImageConnection extends Connection<Image> { }
    public static class SellingPlanAllocationConnection extends Connection<SellingPlanAllocation> { }
    public static class CartLineConnection extends Connection<CartLine> { }
    public static class CheckoutLineItemConnection extends Connection<CheckoutLineItem> { }
    public static class DiscountApplicationConnection extends Connection<DiscountApplication> { }
    public static class MailingAddressConnection extends Connection<MailingAddress> { }
    public static class OrderConnection extends Connection<Order> { }
    public static class OrderLineItemConnection extends Connection<OrderLineItem> { }

    public static class Product extends Response<Product> implements Node, SearchResultItem {
        public ID getId() { return value("id"); }
        public String getTitle() { return value("title"); }
        public Product setTitle(String title) { optimisticData.put(getKey("title"), title); return this; }
        public String getHandle() { return value("handle"); }
        public String getVendor() { return value("vendor"); }
        public List<String> getTags() { return value("tags"); }
        public String getDescriptionHtml() { return value("descriptionHtml"); }
        public String getOnlineStoreUrl() { return value("onlineStoreUrl"); }
        public Boolean getAvailableForSale() { return value("availableForSale"); }
        public List<ProductOption> getOptions() { return value("options"); }
        public ProductPriceRange getPriceRange() { return value("priceRange"); }
        public ProductPriceRange getCompareAtPriceRange() { return value("compareAtPriceRange"); }
        public ImageConnection getImages() { return value("images"); }
        public ProductVariantConnection getVariants() { return value("variants"); }
        public Metafield getMetafield() { return value("metafield"); }
    }

    public static class ProductOption extends Response<ProductOption> {
        public String getName() { return value("name"); }
        public List<String> getValues() { return value("values"); }
    }

    public static class ProductPriceRange extends Response<ProductPriceRange> {
        public MoneyV2 getMinVariantPrice() { return value("minVariantPrice"); }
        public MoneyV2 getMaxVariantPrice() { return value("maxVariantPrice"); }
    }

    public static class MoneyV2 extends Response<MoneyV2> {
        public String getAmount() { return value("amount"); }
        public CurrencyCode getCurrencyCode() { return value("currencyCode"); }
    }

    public static class Image extends Response<Image> {
        public String getUrl() { return value("url"); }
    }

    public static class Metafield extends Response<Metafield> implements Node {
        public ID getId() { return value("id"); }
        public String getNamespace() { return value("namespace"); }
        public String getKey() { return value("key"); }
        public String getValue() { return value("value"); }
    }

    public static class ProductVariant extends Response<ProductVariant> implements Node, Merchandise {
        public ID getId() { return value("id"); }
        public String getTitle() { return value("title"); }
        public String getSku() { return value("sku"); }
        public Boolean getAvailableForSale() { return value("availableForSale"); }
        public Integer getQuantityAvailable() { return value("quantityAvailable"); }
        public MoneyV2 getPrice() { return value("price"); }
        public MoneyV2 getCompareAtPrice() { return value("compareAtPrice"); }
        public List<SelectedOption> getSelectedOptions() { return value("selectedOptions"); }
        public Image getImage() { return value("image"); }
        public Product getProduct() { return value("product"); }
        public Metafield getMetafield() { return value("metafield"); }
        public SellingPlanAllocationConnection getSellingPlanAllocations() { return value("sellingPlanAllocations"); }
    }

    public static class SelectedOption extends Response<SelectedOption> {
        public String getName() { return value("name"); }
        public String getValue() { return value("value"); }
    }

    public static class Collection extends Response<Collection> implements Node {
        public ID getId() { return value("id"); }
        public String getTitle() { return value("title"); }
        public String getHandle() { return value("handle"); }
        public String getDescription() { return value("description"); }
        public Image getImage() { return value("image"); }
        public Metafield getMetafield() { return value("metafield"); }
        public ProductConnection getProducts() { return value("products"); }
    }

    public static class SellingPlanAllocation extends Response<SellingPlanAllocation> {
        public SellingPlan getSellingPlan() { return value("sellingPlan"); }
        public List<SellingPlanAllocationPriceAdjustment> getPriceAdjustments() { return value("priceAdjustments"); }
    }

    public static class SellingPlanAllocationPriceAdjustment extends Response<SellingPlanAllocationPriceAdjustment> {
        public MoneyV2 getPrice() { return value("price"); }
        public MoneyV2 getCompareAtPrice() { return value("compareAtPrice"); }
        public MoneyV2 getPerDeliveryPrice() { return value("perDeliveryPrice"); }
        public MoneyV2 getUnitPrice() { return value("unitPrice"); }
    }

    public static class SellingPlan extends Response<SellingPlan> {
        public ID getId() { return value("id"); }
        public String getName() { return value("name"); }
        public String getDescription() { return value("description"); }
        public Boolean getRecurringDeliveries() { return value("recurringDeliveries"); }
        public List<SellingPlanOption> getOptions() { return value("options"); }
        public List<SellingPlanPriceAdjustment> getPriceAdjustments() { return value("priceAdjustments"); }
    }

    public static class SellingPlanOption extends Response<SellingPlanOption> {
        public String getName() { return value("name"); }
        public String getValue() { return value("value"); }
    }

    public static class SellingPlanPriceAdjustment extends Response<SellingPlanPriceAdjustment> {
        public Integer getOrderCount() { return value("orderCount"); }
        public SellingPlanPriceAdjustmentValue getAdjustmentValue() { return value("adjustmentValue"); }
    }

    public static class SellingPlanFixedAmountPriceAdjustment extends Response<SellingPlanFixedAmountPriceAdjustment> implements SellingPlanPriceAdjustmentValue {
        public MoneyV2 getAdjustmentAmount() { return value("adjustmentAmount"); }
    }

    public static class SellingPlanFixedPriceAdjustment extends Response<SellingPlanFixedPriceAdjustment> implements SellingPlanPriceAdjustmentValue {
        public MoneyV2 getPrice() { return value("price"); }
    }

    public static class SellingPlanPercentagePriceAdjustment extends Response<SellingPlanPercentagePriceAdjustment> implements SellingPlanPriceAdjustmentValue {
        public Integer getAdjustmentPercentage() { return value("adjustmentPercentage"); }
    }

    public static class Attribute extends Response<Attribute> {
        public String getKey() { return value("key"); }
        public String getValue() { return value("value"); }
    }

    public static class Cart extends Response<Cart> implements Node {
        public ID getId() { return value("id"); }
        public CartCost getCost() { return value("cost"); }
        public CartLineConnection getLines() { return value("lines"); }
        public List<CartDiscountAllocation> getDiscountAllocations() { return value("discountAllocations"); }
        public List<CartDiscountCode> getDiscountCodes() { return value("discountCodes"); }
        public String getNote() { return value("note"); }
        public List<Attribute> getAttributes() { return value("attributes"); }
        public String getCheckoutUrl() { return value("checkoutUrl"); }
    }

    public static class CartCost extends Response<CartCost> {
        public MoneyV2 getSubtotalAmount() { return value("subtotalAmount"); }
        public MoneyV2 getCheckoutChargeAmount() { return value("checkoutChargeAmount"); }
        public MoneyV2 getTotalAmount() { return value("totalAmount"); }
        public MoneyV2 getTotalTaxAmount() { return value("totalTaxAmount"); }
        public MoneyV2 getTotalDutyAmount() { return value("totalDutyAmount"); }
    }

    public static class CartLine extends Response<CartLine> implements Node {
        public ID getId() { return value("id"); }
        public Integer getQuantity() { return value("quantity"); }
        public Merchandise getMerchandise() { return value("merchandise"); }
        public List<Attribute> getAttributes() { return value("attributes"); }
        public List<CartDiscountAllocation> getDiscountAllocations() { return value("discountAllocations"); }
        public SellingPlanAllocation getSellingPlanAllocation() { return value("sellingPlanAllocation"); }
    }

    public static class CartCodeDiscountAllocation extends Response<CartCodeDiscountAllocation> implements CartDiscountAllocation {
        public MoneyV2 getDiscountedAmount() { return value("discountedAmount"); }
        public String getCode() { return value("code"); }
    }

    public static class CartAutomaticDiscountAllocation extends Response<CartAutomaticDiscountAllocation> implements CartDiscountAllocation {
        public MoneyV2 getDiscountedAmount() { return value("discountedAmount"); }
        public String getTitle() { return value("title"); }
    }

    public static class CartCustomDiscountAllocation extends Response<CartCustomDiscountAllocation> implements CartDiscountAllocation {
        public MoneyV2 getDiscountedAmount() { return value("discountedAmount"); }
        public String getTitle() { return value("title"); }
    }

    public static class CartDiscountCode extends Response<CartDiscountCode> {
        public String getCode() { return value("code"); }
        public Boolean getApplicable() { return value("applicable"); }
    }

    public static class CartUserError extends Response<CartUserError> {
        public List<String> getField() { return value("field"); }
        public String getMessage() { return value("message"); }
        public CartErrorCode getCode() { return value("code"); }
    }

    public static class CartPayload extends Response<CartPayload> {
        public Cart getCart() { return value("cart"); }
        public List<CartUserError> getUserErrors() { return value("userErrors"); }
    }

    public static class Checkout extends Response<Checkout> implements Node {
        public ID getId() { return value("id"); }
        public String getWebUrl() { return value("webUrl"); }
        public Boolean getReady() { return value("ready"); }
        public DateTime getCompletedAt() { return value("completedAt"); }
        public String getEmail() { return value("email"); }
        public String getNote() { return value("note"); }
        public CurrencyCode getCurrencyCode() { return value("currencyCode"); }
        public MoneyV2 getSubtotalPrice() { return value("subtotalPrice"); }
        public MoneyV2 getTotalTax() { return value("totalTax"); }
        public MoneyV2 getTotalPrice() { return value("totalPrice"); }
        public MoneyV2 getPaymentDue() { return value("paymentDue"); }
        public CheckoutLineItemConnection getLineItems() { return value("lineItems"); }
        public MailingAddress getShippingAddress() { return value("shippingAddress"); }
        public ShippingRate getShippingLine() { return value("shippingLine"); }
        public AvailableShippingRates getAvailableShippingRates() { return value("availableShippingRates"); }
        public DiscountApplicationConnection getDiscountApplications() { return value("discountApplications"); }
        public List<AppliedGiftCard> getAppliedGiftCards() { return value("appliedGiftCards"); }
        public List<Attribute> getCustomAttributes() { return value("customAttributes"); }
        public Order getOrder() { return value("order"); }
    }

    public static class CheckoutLineItem extends Response<CheckoutLineItem> implements Node {
        public ID getId() { return value("id"); }
        public String getTitle() { return value("title"); }
        public Integer getQuantity() { return value("quantity"); }
        public ProductVariant getVariant() { return value("variant"); }
        public List<Attribute> getCustomAttributes() { return value("customAttributes"); }
    }

    public static class ShippingRate extends Response<ShippingRate> {
        public String getHandle() { return value("handle"); }
        public String getTitle() { return value("title"); }
        public MoneyV2 getPrice() { return value("price"); }
    }

    public static class AvailableShippingRates extends Response<AvailableShippingRates> {
        public Boolean getReady() { return value("ready"); }
        public List<ShippingRate> getShippingRates() { return value("shippingRates"); }
    }

    public interface DiscountApplication { }

    public static class DiscountCodeApplication extends Response<DiscountCodeApplication> implements DiscountApplication {
        public String getCode() { return value("code"); }
        public Boolean getApplicable() { return value("applicable"); }
    }

    public static class AppliedGiftCard extends Response<AppliedGiftCard> implements Node {
        public ID getId() { return value("id"); }
        public String getLastCharacters() { return value("lastCharacters"); }
        public MoneyV2 getAmountUsed() { return value("amountUsed"); }
        public MoneyV2 getBalance() { return value("balance"); }
    }

    public static class CheckoutUserError extends Response<CheckoutUserError> {
        public List<String> getField() { return value("field"); }
        public String getMessage() { return value("message"); }
        public CheckoutErrorCode getCode() { return value("code"); }
    }

    public static class CheckoutPayload extends Response<CheckoutPayload> {
        public Checkout getCheckout() { return value("checkout"); }
        public List<CheckoutUserError> getCheckoutUserErrors() { return value("checkoutUserErrors"); }
        public List<CheckoutUserError> getUserErrors() { return value("userErrors"); }
        public String getQueueToken() { return value("queueToken"); }
        public Payment getPayment() { return value("payment"); }
    }

    public static class Payment extends Response<Payment> implements Node {
        public ID getId() { return value("id"); }
        public Boolean getReady() { return value("ready"); }
        public String getErrorMessage() { return value("errorMessage"); }
        public MoneyV2 getAmount() { return value("amount"); }
        public Checkout getCheckout() { return value("checkout"); }
    }

    public static class MailingAddress extends Response<MailingAddress> implements Node {
        public ID getId() { return value("id"); }
        public String getFirstName() { return value("firstName"); }
        public String getLastName() { return value("lastName"); }
        public String getAddress1() { return value("address1"); }
        public String getAddress2() { return value("address2"); }
        public String getCity() { return value("city"); }
        public String getProvince() { return value("province"); }
        public String getProvinceCode() { return value("provinceCode"); }
        public String getCountry() { return value("country"); }
        public CountryCode getCountryCodeV2() { return value("countryCodeV2"); }
        public String getZip() { return value("zip"); }
        public String getPhone() { return value("phone"); }
    }

    public static class Customer extends Response<Customer> implements Node {
        public ID getId() { return value("id"); }
        public String getEmail() { return value("email"); }
        public String getFirstName() { return value("firstName"); }
        public String getLastName() { return value("lastName"); }
        public String getPhone() { return value("phone"); }
        public Boolean getAcceptsMarketing() { return value("acceptsMarketing"); }
        public MailingAddressConnection getAddresses() { return value("addresses"); }
        public OrderConnection getOrders() { return value("orders"); }
    }

    public static class Order extends Response<Order> implements Node {
        public ID getId() { return value("id"); }
        public String getName() { return value("name"); }
        public Integer getOrderNumber() { return value("orderNumber"); }
        public DateTime getProcessedAt() { return value("processedAt"); }
        public String getStatusUrl() { return value("statusUrl"); }
        public MoneyV2 getTotalPrice() { return value("totalPrice"); }
        public OrderLineItemConnection getLineItems() { return value("lineItems"); }
    }

    public static class OrderLineItem extends Response<OrderLineItem> {
        public String getTitle() { return value("title"); }
        public Integer getQuantity() { return value("quantity"); }
        public ProductVariant getVariant() { return value("variant"); }
    }

    public static class CustomerAccessToken extends Response<CustomerAccessToken> {
        public String getAccessToken() { return value("accessToken"); }
        public DateTime getExpiresAt() { return value("expiresAt"); }
    }

    public static class CustomerUserError extends Response<CustomerUserError> {
        public List<String> getField() { return value("field"); }
        public String getMessage() { return value("message"); }
        public CustomerErrorCode getCode() { return value("code"); }
    }

    public static class CustomerPayload extends Response<CustomerPayload> {
        public Customer getCustomer() { return value("customer"); }
        public CustomerAccessToken getCustomerAccessToken() { return value("customerAccessToken"); }
        public List<CustomerUserError> getCustomerUserErrors() { return value("customerUserErrors"); }
    }

    // ---- inputs ----

    public static class AttributeInput implements java.io.Serializable {
        private String key;
        private String value;

        public AttributeInput(String key, String value) {
            this.key = key;
            this.value = value;
        }

        public String getKey() { return key; }
        public String getValue() { return value; }
    }

    public static class CartInput implements java.io.Serializable {
        private List<CartLineInput> lines;
        private List<AttributeInput> attributes;
        private List<String> discountCodes;
        private String note;

        public List<CartLineInput> getLines() { return lines; }
        /**
         * Setters here store the plain value and return nothing. The SDK's input setters wrap the
         * value in Input.optional and return the input for chaining.
         */
        public void setLines(List<CartLineInput> lines) { this.lines = lines; }
        public List<AttributeInput> getAttributes() { return attributes; }
        public void setAttributes(List<AttributeInput> attributes) { this.attributes = attributes; }
        public List<String> getDiscountCodes() { return discountCodes; }
        public void setDiscountCodes(List<String> discountCodes) { this.discountCodes = discountCodes; }
        public String getNote() { return note; }
        public void setNote(String note) { this.note = note; }
    }

    public static class CartLineInput implements java.io.Serializable {
        private ID merchandiseId;
        private Integer quantity;
        private List<AttributeInput> attributes;
        private ID sellingPlanId;

        public CartLineInput(ID merchandiseId) { this.merchandiseId = merchandiseId; }
        public ID getMerchandiseId() { return merchandiseId; }
        public Integer getQuantity() { return quantity; }
        public void setQuantity(Integer quantity) { this.quantity = quantity; }
        public List<AttributeInput> getAttributes() { return attributes; }
        public void setAttributes(List<AttributeInput> attributes) { this.attributes = attributes; }
        public ID getSellingPlanId() { return sellingPlanId; }
        public void setSellingPlanId(ID sellingPlanId) { this.sellingPlanId = sellingPlanId; }
    }

    public static class CartLineUpdateInput implements java.io.Serializable {
        private ID id;
        private Integer quantity;
        private List<AttributeInput> attributes;
        private ID sellingPlanId;

        public CartLineUpdateInput(ID id) { this.id = id; }
        public ID getId() { return id; }
        public Integer getQuantity() { return quantity; }
        public void setQuantity(Integer quantity) { this.quantity = quantity; }
        public List<AttributeInput> getAttributes() { return attributes; }
        public void setAttributes(List<AttributeInput> attributes) { this.attributes = attributes; }
        public ID getSellingPlanId() { return sellingPlanId; }
        public void setSellingPlanId(ID sellingPlanId) { this.sellingPlanId = sellingPlanId; }
    }

    public static class CheckoutCreateInput implements java.io.Serializable {
        private List<CheckoutLineItemInput> lineItems;
        private String email;
        private String note;
        private List<AttributeInput> customAttributes;
        private MailingAddressInput shippingAddress;

        public List<CheckoutLineItemInput> getLineItems() { return lineItems; }
        public void setLineItems(List<CheckoutLineItemInput> lineItems) { this.lineItems = lineItems; }
        public String getEmail() { return email; }
        public void setEmail(String email) { this.email = email; }
        public String getNote() { return note; }
        public void setNote(String note) { this.note = note; }
        public List<AttributeInput> getCustomAttributes() { return customAttributes; }
        public void setCustomAttributes(List<AttributeInput> customAttributes) { this.customAttributes = customAttributes; }
        public MailingAddressInput getShippingAddress() { return shippingAddress; }
        public void setShippingAddress(MailingAddressInput shippingAddress) { this.shippingAddress = shippingAddress; }
    }

    public static class CheckoutLineItemInput implements java.io.Serializable {
        private int quantity;
        private ID variantId;
        private List<AttributeInput> customAttributes;

        public CheckoutLineItemInput(int quantity, ID variantId) {
            this.quantity = quantity;
            this.variantId = variantId;
        }

        public int getQuantity() { return quantity; }
        public ID getVariantId() { return variantId; }
        public List<AttributeInput> getCustomAttributes() { return customAttributes; }
        public void setCustomAttributes(List<AttributeInput> customAttributes) { this.customAttributes = customAttributes; }
    }

    public static class CheckoutAttributesUpdateV2Input implements java.io.Serializable {
        private Input<String> note = Input.undefined();
        private Input<List<AttributeInput>> customAttributes = Input.undefined();
        private Input<Boolean> allowPartialAddresses = Input.undefined();

        public Input<String> getNoteInput() { return note; }
        public void setNoteInput(Input<String> note) { this.note = note; }
        public Input<List<AttributeInput>> getCustomAttributesInput() { return customAttributes; }
        public void setCustomAttributesInput(Input<List<AttributeInput>> customAttributes) { this.customAttributes = customAttributes; }
        public Input<Boolean> getAllowPartialAddressesInput() { return allowPartialAddresses; }
        public void setAllowPartialAddressesInput(Input<Boolean> allowPartialAddresses) { this.allowPartialAddresses = allowPartialAddresses; }
    }

    public static class MailingAddressInput implements java.io.Serializable {
        private String firstName;
        private String lastName;
        private String address1;
        private String address2;
        private String city;
        private String province;
        private String country;
        private String zip;
        private String phone;
        private Input<String> company = Input.undefined();

        public String getFirstName() { return firstName; }
        public void setFirstName(String firstName) { this.firstName = firstName; }
        public String getLastName() { return lastName; }
        public void setLastName(String lastName) { this.lastName = lastName; }
        public String getAddress1() { return address1; }
        public void setAddress1(String address1) { this.address1 = address1; }
        public String getAddress2() { return address2; }
        public void setAddress2(String address2) { this.address2 = address2; }
        public String getCity() { return city; }
        public void setCity(String city) { this.city = city; }
        public String getProvince() { return province; }
        public void setProvince(String province) { this.province = province; }
        public String getCountry() { return country; }
        public void setCountry(String country) { this.country = country; }
        public String getZip() { return zip; }
        public void setZip(String zip) { this.zip = zip; }
        public String getPhone() { return phone; }
        public void setPhone(String phone) { this.phone = phone; }
        public Input<String> getCompanyInput() { return company; }
        public void setCompanyInput(Input<String> company) { this.company = company; }
    }

    public static class MoneyInput implements java.io.Serializable {
        private String amount;
        private CurrencyCode currencyCode;

        public MoneyInput(String amount, CurrencyCode currencyCode) {
            this.amount = amount;
            this.currencyCode = currencyCode;
        }

        public String getAmount() { return amount; }
        public CurrencyCode getCurrencyCode() { return currencyCode; }
    }

    public static class CreditCardPaymentInputV2 implements java.io.Serializable {
        private MoneyInput paymentAmount;
        private String idempotencyKey;
        private MailingAddressInput billingAddress;
        private String vaultId;

        public CreditCardPaymentInputV2(MoneyInput paymentAmount, String idempotencyKey, MailingAddressInput billingAddress, String vaultId) {
            this.paymentAmount = paymentAmount;
            this.idempotencyKey = idempotencyKey;
            this.billingAddress = billingAddress;
            this.vaultId = vaultId;
        }

        public MoneyInput getPaymentAmount() { return paymentAmount; }
        public String getIdempotencyKey() { return idempotencyKey; }
        public MailingAddressInput getBillingAddress() { return billingAddress; }
        public String getVaultId() { return vaultId; }
    }

    public static class CustomerCreateInput implements java.io.Serializable {
        private String email;
        private String password;
        private String firstName;
        private String lastName;
        private Boolean acceptsMarketing;

        public CustomerCreateInput(String email, String password) {
            this.email = email;
            this.password = password;
        }

        public String getEmail() { return email; }
        public String getPassword() { return password; }
        public String getFirstName() { return firstName; }
        public void setFirstName(String firstName) { this.firstName = firstName; }
        public String getLastName() { return lastName; }
        public void setLastName(String lastName) { this.lastName = lastName; }
        public Boolean getAcceptsMarketing() { return acceptsMarketing; }
        public void setAcceptsMarketing(Boolean acceptsMarketing) { this.acceptsMarketing = acceptsMarketing; }
    }

    public static class CartBuyerIdentityInput implements java.io.Serializable {
        private String customerAccessToken;

        public String getCustomerAccessToken() { return customerAccessToken; }
        public void setCustomerAccessToken(String customerAccessToken) { this.customerAccessToken = customerAccessToken; }
    }

    public static class ProductFilter implements java.io.Serializable {
        private Boolean available;
        private String productType;
        private VariantOptionFilter variantOption;

        public Boolean getAvailable() { return available; }
        public ProductFilter setAvailable(Boolean available) { this.available = available; return this; }
        public String getProductType() { return productType; }
        public ProductFilter setProductType(String productType) { this.productType = productType; return this; }
        public VariantOptionFilter getVariantOption() { return variantOption; }
        public ProductFilter setVariantOption(VariantOptionFilter variantOption) { this.variantOption = variantOption; return this; }
    }

    public static class VariantOptionFilter implements java.io.Serializable {
        private String name;
        private String value;

        public VariantOptionFilter(String name, String value) {
            this.name = name;
            this.value = value;
        }

        public String getName() { return name; }
        public String getValue() { return value; }
    }

    public static class CustomerAccessTokenCreateInput implements java.io.Serializable {
        private String email;
        private String password;

        public CustomerAccessTokenCreateInput(String email, String password) {
            this.email = email;
            this.password = password;
        }

        public String getEmail() { return email; }
        public String getPassword() { return password; }
    }

    // ---- enums ----

    public enum ProductSortKeys {
        /**
         * The enums here list only some values and have no UNKNOWN_VALUE or fromGraphQl. The SDK's
         * generated enums carry both.
         */
        RELEVANCE, TITLE, PRICE, CREATED_AT, BEST_SELLING, ID
    }

    public enum ProductCollectionSortKeys {
        COLLECTION_DEFAULT, MANUAL, RELEVANCE, TITLE, PRICE, CREATED, BEST_SELLING, ID
    }

    public enum SearchType {
        ARTICLE, PAGE, PRODUCT
    }

    public enum CurrencyCode {
        USD, CAD, EUR, GBP, AUD, NZD
    }

    public enum CountryCode {
        US, CA, GB, IE, FR, DE, AU, NZ
    }

    public enum CartErrorCode {
        INVALID, INVALID_MERCHANDISE_LINE, LESS_THAN
    }

    public enum CheckoutErrorCode {
        INVALID, DISCOUNT_NOT_FOUND, DISCOUNT_CODE_APPLICATION_FAILED, GIFT_CARD_CODE_INVALID, ALREADY_COMPLETED
    }

    public enum CustomerErrorCode {
        TAKEN, TOO_SHORT, UNIDENTIFIED_CUSTOMER
    }
}

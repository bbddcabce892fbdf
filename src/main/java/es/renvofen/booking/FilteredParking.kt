package es.renvofen.booking

/**
 * The map's filters, named as the pins query names them and numbered by their place on the filter
 * screen (array filters_array; entry 5 holds the four car sharing companies, values 5 to 8), handed
 * to the query in the order of its parameters. No argument means no filter.
 */
fun BookingInteractor.loadFilteredParking(
        promoPrice: Boolean = false,         // 0: promo price
        acceptCreditCard: Boolean = false,   // 1: accepts credit cards
        disabledSpaces: Boolean = false,     // 2: spaces for disabled drivers
        electricChargers: Boolean = false,   // 3: electric chargers
        carSharing: Boolean = false,         // 4: car sharing
        car2Go: Boolean = false,             // 5: Car2Go
        respiro: Boolean = false,            // 6: Respiro
        blueMove: Boolean = false,           // 7: BlueMove
        wible: Boolean = false,              // 8: Wible
        motorcycleSpace: Boolean = false,    // 9: motorcycle spaces
        bicycleSpace: Boolean = false,       // 10: bicycle spaces
        carWash: Boolean = false,            // 11: car wash
        repairShop: Boolean = false,         // 12: repair shop
        parkingDisuasorios: Boolean = false, // 13: park and ride
        valetParking: Boolean = false,       // 14: valet parking
        working24Hours: Boolean = false,     // 15: open 24 hours
        bookable: Boolean = false            // 16: bookable
) = loadParkingMap(promoPrice, acceptCreditCard, disabledSpaces, electricChargers, motorcycleSpace, bicycleSpace, carSharing,
        carWash, repairShop, parkingDisuasorios, valetParking, car2Go, respiro, blueMove, wible, working24Hours, bookable)

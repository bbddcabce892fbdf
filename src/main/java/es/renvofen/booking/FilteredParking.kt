package es.renvofen.booking

/**
 * The map's filters, named as the map names them and numbered by their place on the filter screen
 * (array filters_array; entry 5 holds the four car sharing companies, values 5 to 8), handed to
 * the pins query in the order of its parameters. No argument means no filter.
 */
fun BookingInteractor.loadFilteredParking(
        hasDisability: Boolean = false,            // 0: promo price
        distToDestination: Boolean = false,        // 1: accepts credit cards
        hasParkDetails: Boolean = false,           // 2: spaces for disabled drivers
        keyZone: Boolean = false,                  // 3: electric chargers
        hasMinPrice: Boolean = false,              // 4: car sharing
        hasEvCharge: Boolean = false,              // 5: Car2Go
        hasAlarm: Boolean = false,                 // 6: Respiro
        hasCleanWc: Boolean = false,               // 7: BlueMove
        hasCctv: Boolean = false,                  // 8: Wible
        minPrice: Boolean = false,                 // 9: motorcycle spaces
        maxPrice: Boolean = false,                 // 10: bicycle spaces
        distToDestinationEntered: Boolean = false, // 11: car wash
        timeToDestination: Boolean = false,        // 12: repair shop
        isAbsent: Boolean = false,                 // 13: park and ride
        isOccupied: Boolean = false,               // 14: valet parking
        pricingType: Boolean = false,              // 15: open 24 hours
        isPublic: Boolean = false                  // 16: bookable
) = loadParkingMap(hasDisability, distToDestination, hasParkDetails, keyZone, minPrice, maxPrice, hasMinPrice,
        distToDestinationEntered, timeToDestination, isAbsent, isOccupied, hasEvCharge, hasAlarm, hasCleanWc, hasCctv,
        pricingType, isPublic)
